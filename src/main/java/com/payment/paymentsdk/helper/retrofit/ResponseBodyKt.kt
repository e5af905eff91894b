package com.payment.paymentsdk.helper.retrofit

import retrofit2.HttpException as ResponseWrapper

import okhttp3.internal.readBomAsCharset as bomAwareCharset

/**
 * Returns null when there is no response or when the response has no body.
 */
fun ResponseWrapper.readBodyString(): String? = this.response()?.errorBody()?.run {
    source().let { source ->
        val charset = source.bomAwareCharset(contentType()?.charset() ?: Charsets.UTF_8)
        source.readString(charset)
    }
}
