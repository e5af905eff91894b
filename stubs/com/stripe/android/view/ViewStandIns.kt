// Stand-in for another payment library's widgets: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.view

import android.content.Context

class BecsDebitWidget {
    companion object {
        fun c(context: Context, widget: BecsDebitWidget): Any = widget
    }
}

class ShippingInfoWidget {
    companion object {
        fun a(context: Context, widget: ShippingInfoWidget): Any = widget
    }
}
