package app.serialization

/** Two elements of a serialized type claim the same name. */
class DuplicateNameException(message: String) : IllegalStateException(message)
