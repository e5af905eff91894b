// Stand-in for another payment library's flow controller: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet.flowcontroller

import androidx.fragment.app.Fragment

class FlowControllerFactory {
    companion object {
        fun b(fragment: Fragment): Any = fragment
    }
}
