package com.payment.paymentsdk.helper.retrofit

import httpresult.ResponseWrapper

import httputil.bomAwareCharset

/**
 * Returns null when there is no response or when the response has no body.
 */
fun ResponseWrapper.readBodyString(): String? = this.response?.body?.run {
    source().let { source ->
        val charset = bomAwareCharset(source, charset())
        source.readString(charset)
    }
}
