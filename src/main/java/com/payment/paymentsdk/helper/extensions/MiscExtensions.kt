/*
 * Gson serialization of any object, and running code after a short delay.
 */
package com.payment.paymentsdk.helper.extensions

import android.os.Handler
import com.google.gson.Gson

fun Any.toJson(): String {
    return Gson().toJson(this)
}

fun runDelayed(func: () -> Unit) {
    Handler().postDelayed({ func() }, 80L)
}
