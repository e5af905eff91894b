package functions;

/**
 * A callback that takes no argument and gives a result.
 */
public interface ActionCallback {
    Object invoke();
}
