package reflect;

/**
 * A Kotlin-style declaration that can carry annotations.
 */
public interface AnnotatedElement {
}
