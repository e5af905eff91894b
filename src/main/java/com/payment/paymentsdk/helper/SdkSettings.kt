package com.payment.paymentsdk.helper

abstract class SdkSettings {
    /**
     * Process-wide mutable values shared by every caller; sandbox and logging default to off.
     */
    companion object {
        var sandboxMode: Boolean = false
        var loggingEnabled: Boolean = false
        var serverKey: String = ""
        var authToken: String = ""

        /** The SDK's own classes read and write the values above through it. */
        val accessor = SdkSettingsAccessor()
    }
}
