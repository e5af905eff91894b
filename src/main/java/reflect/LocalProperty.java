/*
 * Combines Property with FunctionCallback and declares no members of its own.
 */
package reflect;

import functions.FunctionCallback;

public interface LocalProperty extends Property, FunctionCallback {
}
