package reflect;

/**
 * A property's getter.
 */
public interface Getter {
}
