// Stand-in for another payment library's Google Pay repository: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.googlepaylauncher

class DefaultGooglePayRepository {
    companion object {
        fun a(repository: DefaultGooglePayRepository): Any = repository
    }
}
