/*
 * Reflective view of something callable: it can be invoked by position or by an argument map, and
 * it reports its parameters, return type, type parameters, visibility and modifiers.
 */
package reflect;

import java.util.List;
import java.util.Map;

public interface Callable extends AnnotatedElement {
    abstract Object call(Object... objArr);

    abstract Object callBy(Map map);

    abstract List getParameters();

    abstract Type getReturnType();

    abstract List getTypeParameters();

    abstract Visibility getVisibility();

    abstract boolean isAbstract();

    abstract boolean isFinal();

    abstract boolean isOpen();

    abstract boolean isSuspend();
}
