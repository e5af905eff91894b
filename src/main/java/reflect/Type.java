/*
 * Annotated element that stands for a type and declares no members.
 */
package reflect;

public interface Type extends AnnotatedElement {
}
