/*
 * Rejects a descriptor whose elements share a name, throwing on the first repeat.
 */
package app.validation

import app.descriptors.Descriptor
import app.json.SerializationContext
import app.serialization.DuplicateNameException

object DescriptorValidator {
    /** A descriptor's elements must have distinct names. */
    @JvmStatic
    fun validate(descriptor: Descriptor, context: SerializationContext) {
        val seen = HashSet<String>()
        for (index in 0 until descriptor.elementsCount) {
            val name = descriptor.getElementName(index)
            // add is false for a name already seen, so elements a, b, a throw at index 2.
            if (!seen.add(name)) throw DuplicateNameException("Element '$name' appears twice in $descriptor")
        }
    }
}
