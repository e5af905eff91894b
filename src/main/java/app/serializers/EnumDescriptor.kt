package app.serializers

import app.descriptors.Descriptor
import app.descriptors.EnumKind

/** An enum type's descriptor: one element per constant, in order. */
class EnumDescriptor(override val serialName: String, elementsCount: Int) : Descriptor {
    private val names = ArrayList<String>(elementsCount)
    private val annotations = ArrayList<List<Annotation>>(elementsCount)

    override val kind: Any get() = EnumKind.INSTANCE
    override val elementsCount: Int get() = names.size

    fun addElement(name: String, isOptional: Boolean, elementAnnotations: List<Annotation> = emptyList()) {
        names += name
        annotations += elementAnnotations
    }

    override fun getElementName(index: Int) = names[index]
    override fun getElementAnnotations(index: Int) = annotations[index]
    override fun toString() = names.joinToString(", ", "$serialName(", ")")
}

/** An enum's constants, and the descriptor to use instead of one made from them, if any. */
class EnumDescriptorHolder(val values: Array<out Enum<*>>, var overriddenDescriptor: Descriptor? = null)
