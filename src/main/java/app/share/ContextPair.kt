package app.share

/** A context to use, and the one to fall back on when it is null. */
class ContextPair(val primaryContext: Any?, val fallbackContext: Any?)
