/*
 * Reports whether the active network is Wi-Fi through ConnectivityManager's deprecated
 * activeNetworkInfo; with no active network the ?. gives null, so the answer is false.
 */
package com.payment.paymentsdk.helper.utilities

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /** True when the active connection is Wi-Fi. */
    @Suppress("DEPRECATION")
    fun isWifi(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
}
