// Stand-in for another payment library's card scan launcher: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.ui.core

import androidx.fragment.app.Fragment
import app.host.HostActivity

/** Card scanning is a device's (a camera's): this one reports that nothing was scanned. */
class StripeCardScanProxy {
    companion object {
        fun a(activity: HostActivity, onResult: Function1<Any?, Unit>): Any = onResult(null)
        fun b(fragment: Fragment, onResult: Function1<Any?, Unit>): Any = onResult(null)
    }
}
