/*
 * Property readable through get with no argument, also usable as an ActionCallback.
 */
package reflect;

import functions.ActionCallback;

public interface PropertyGetter0 extends Property, ActionCallback {
    Object get();
}
