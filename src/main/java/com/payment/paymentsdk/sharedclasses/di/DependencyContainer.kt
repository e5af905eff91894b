package com.payment.paymentsdk.sharedclasses.di

import com.payment.paymentsdk.helper.retrofit.AuthInterceptor
import com.payment.paymentsdk.sharedclasses.SdkRegionHolder
import com.payment.paymentsdk.sharedclasses.remote.ApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/**
 * Builds the SDK's collaborators.
 */
object DependencyContainer {

    /**
     * The setting that points the SDK at its gateway: a URL with %s where the region's name goes,
     * in lower case. The default names no host that resolves.
     */
    const val GATEWAY_URL_SETTING = "paymentsdk.gateway.url"

    fun interface Provider<T> {
        fun get(): T
    }

    /** Each service talks to the gateway of the region selected when it is made. */
    fun apiServiceProvider(): Provider<ApiService> = Provider {
        val region = SdkRegionHolder.region.name.lowercase(Locale.ROOT)
        Retrofit.Builder()
            .baseUrl(System.getProperty(GATEWAY_URL_SETTING, "https://%s.gateway.invalid/")!!.format(region))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
