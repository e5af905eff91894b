package coroutines;

/**
 * What a suspended operation resumes with its result of type T.
 */
public interface Continuation<T> {
}
