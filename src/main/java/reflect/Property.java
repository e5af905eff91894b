/*
 * Callable property view that adds const and lateinit modifier queries.
 */
package reflect;

public interface Property extends Callable {
    boolean isConst();

    boolean isLateinit();
}
