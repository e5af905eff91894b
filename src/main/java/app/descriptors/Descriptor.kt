package app.descriptors

/** Describes a serializable type: its name, kind and elements. */
interface Descriptor {
    val serialName: String
    val kind: Any
    val elementsCount: Int
    fun getElementName(index: Int): String
    fun getElementAnnotations(index: Int): List<Annotation>
}

/** The kind of enum types. */
class EnumKind private constructor() {
    override fun toString() = "ENUM"

    companion object {
        @JvmField
        val INSTANCE = EnumKind()
    }
}

object SerialKinds {
    @JvmField
    val ENUM = EnumKind.INSTANCE
}
