package core;

/**
 * A function value of any arity.
 */
public interface Function {
}
