package app.collections

import app.serializers.EnumDescriptor
import app.serializers.EnumDescriptorHolder

object CollectionHelpers {
    /** The list's only element, or null when it has none or several. */
    @JvmStatic
    fun <T> elementOrNull(list: List<T>): T? = list.singleOrNull()
}

object Maps {
    /** The value of [key], which the map must hold. */
    @JvmStatic
    fun <K, V> getValue(key: K, map: Map<K, V>): V = map.getValue(key)
}

/** The one shared empty map. */
class EmptyMapValue private constructor() : Map<String, Int> by emptyMap() {
    override fun toString() = "{}"

    companion object {
        @JvmField
        val INSTANCE = EmptyMapValue()
    }
}

/** A builder action that closes over a value; [kind] 26 adds an enum holder's constants to an EnumDescriptor. */
class ClosureLambda(private val closure: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {
        if (kind == 26) {
            (closure as EnumDescriptorHolder).values.forEach { (builder as EnumDescriptor).addElement(it.name, false) }
        }
    }
}
