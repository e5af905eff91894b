package com.payment.paymentsdk.helper.retrofit

import com.payment.paymentsdk.helper.SdkSettings

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import okhttp3.internal.http.RealInterceptorChain

class AuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
        chain as RealInterceptorChain

        // A new builder is taken from the current call on every intercept and kept local to it.
        val pendingRequest: Request.Builder? = chain.request().newBuilder()

        pendingRequest?.addHeader("Content-Type", "application/octet-stream")
        addAuthorization(pendingRequest)

        val request = pendingRequest?.build()

        // The !! throws if the builder or the built request is null.
        return chain.proceed(request!!)
    }

    private fun addAuthorization(pendingRequest: Request.Builder?) {
        pendingRequest?.addHeader("Authorization", SdkSettings.accessor.serverKey())
    }

}
