package app.holder

/** Holds how to make a value when it is first needed. */
class LazyHolder(val factory: () -> Any?)
