package emitter;

/**
 * Takes the values of a flow, one at a time, suspending as it needs.
 */
public interface ValueEmitter {
    Object emit(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
