// Stand-in for another payment library's customer sheet: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.customersheet

/** A customer's id and its ephemeral key. */
data class CustomerEphemeralKey(val customerId: String, val ephemeralKey: String) {
    companion object {
        fun create(customerId: String, ephemeralKey: String) = CustomerEphemeralKey(customerId, ephemeralKey)
    }
}

class CustomerAdapter {
    /** An operation's outcome: its value, or the failure. */
    class Result<T> private constructor(val value: T?, val failure: Throwable?) {
        companion object {
            fun <T> success(value: T) = Result(value, null)
        }
    }
}
