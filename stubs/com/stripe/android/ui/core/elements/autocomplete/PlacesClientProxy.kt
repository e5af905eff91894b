// Stand-in for another payment library's address autocomplete: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.ui.core.elements.autocomplete

import android.content.Context

class PlacesClientProxy {
    companion object {
        fun a(context: Context, apiKey: String): Any = PlacesClientProxy()
    }
}
