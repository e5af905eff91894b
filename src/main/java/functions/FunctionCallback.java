package functions;

/**
 * A callback that is a function of its arguments.
 */
public interface FunctionCallback {
}
