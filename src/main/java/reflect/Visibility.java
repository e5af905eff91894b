package reflect;

/**
 * Where a declaration can be seen from.
 */
public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE
}
