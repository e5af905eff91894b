/*
 * Getter that is also a one-argument Function1 and declares no members.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface PropertyGetter1 extends Getter, Function1 {
}
