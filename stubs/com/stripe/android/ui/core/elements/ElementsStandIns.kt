// Stand-in for another payment library's form elements: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.ui.core.elements

import android.content.Context

class AfterpayClearpayHeaderElement

object AfterpayClearpayElementUIKt {
    fun b(element: AfterpayClearpayHeaderElement, context: Context): Any = element
}
