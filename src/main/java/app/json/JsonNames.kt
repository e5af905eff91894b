package app.json

/** Other names that an element may have in JSON. */
@Target(AnnotationTarget.PROPERTY)
annotation class JsonNames(vararg val names: String)

/** What a serialization runs with. */
class SerializationContext(val configuration: Any? = null)
