/*
 * Property read from a given object through get, getDelegate or getGetter.
 */
package reflect;

import kotlin.jvm.functions.Function1;

public interface Property1 extends Property, Function1 {
    Object get(Object obj);

    Object getDelegate(Object obj);

    PropertyGetter1 getGetter();
}
