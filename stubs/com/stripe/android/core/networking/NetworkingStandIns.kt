// Stand-in for another payment library's networking: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.core.networking

class StripeRequest

class RealAnalyticsRequestV2Storage {
    companion object {
        fun a(storage: RealAnalyticsRequestV2Storage): Any = storage
    }
}

class DefaultStripeNetworkClient {
    companion object {
        fun b(client: DefaultStripeNetworkClient, request: StripeRequest): Any = request
    }
}
