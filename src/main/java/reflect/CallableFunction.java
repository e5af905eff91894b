/*
 * Callable function view that adds external, infix, inline and operator flags.
 */
package reflect;

import kotlin.Function;

public interface CallableFunction extends Callable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
