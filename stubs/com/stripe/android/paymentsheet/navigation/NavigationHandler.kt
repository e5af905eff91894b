// Stand-in for another payment library's navigation handler: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet.navigation

/** Keeps the screens it was asked to show. */
class NavigationHandler {
    val screens = mutableListOf<Any?>()

    companion object {
        fun c(handler: NavigationHandler, screen: Any?): Any = handler.screens.add(screen)
        fun d(handler: NavigationHandler): Any? = handler.screens.removeLastOrNull()
    }
}
