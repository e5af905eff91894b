// Stand-in for another payment library's navigation destination: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.financialconnections.navigation

class Destination {
    companion object {
        fun b(destination: Destination): Any = destination
    }
}
