package coroutines;

/**
 * A running flow that can be kept and cancelled.
 */
public interface FlowHandle {
    void cancel();
}
