// Stand-in for short-named AndroidX lifecycle classes: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package androidx.lifecycle

/** A view-model store's owner. */
class y0_2(val store: MutableMap<String, Any?> = mutableMapOf())

class l0_2 {
    companion object {
        /** Clears the owner's store. */
        fun h(owner: y0_2): Any = owner.store.clear()
    }
}

/** A holder whose callback is dropped when it is cleared. */
class i_2 {
    @JvmField
    var c: Any? = null
}
