// Stand-in for another payment library's storage: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.core.storage

class SharedPreferencesStorage {
    companion object {
        fun a(storage: SharedPreferencesStorage): Any = storage
    }
}
