package com.payment.paymentsdk.helper.retrofit

import com.payment.paymentsdk.helper.SdkSettings

import httpcore.Interceptor
import httpcore.RequestBuilder
import httpcore.Response

import httpchain.RealInterceptorChain

class AuthInterceptor : Interceptor {

    private var pendingRequest: RequestBuilder? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
        chain as RealInterceptorChain

        // A new builder is taken from the current call on every intercept.
        pendingRequest = chain.call.newBuilder()

        pendingRequest?.headers?.add("Content-Type", "application/octet-stream")
        addAuthorization()

        val request = pendingRequest?.build()

        // The !! throws if the builder or the built request is null.
        return chain.proceed(request!!)
    }

    private fun addAuthorization() {
        pendingRequest?.headers?.add("Authorization", SdkSettings.accessor.baseUrl())
    }

}
