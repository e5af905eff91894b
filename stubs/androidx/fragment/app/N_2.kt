// Stand-in for a short-named AndroidX fragment-host context: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package androidx.fragment.app

import android.content.Context
import android.content.ContextWrapper

/** A context that hosts fragments. */
open class N_2(base: Context) : ContextWrapper(base)
