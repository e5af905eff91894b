/*
 * Reads a failed Retrofit response's error body as text, letting a byte-order mark override the
 * declared charset.
 */
package com.payment.paymentsdk.helper.retrofit

import retrofit2.HttpException

import okhttp3.internal.readBomAsCharset

fun HttpException.readBodyString(): String? = this.response()?.errorBody()?.run {
    source().let { source ->
        val charset = source.readBomAsCharset(contentType()?.charset() ?: Charsets.UTF_8)
        source.readString(charset)
    }
}
