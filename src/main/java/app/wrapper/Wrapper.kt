package app.wrapper

/** A value handed on in a box. */
class Wrapper(val value: Any?)
