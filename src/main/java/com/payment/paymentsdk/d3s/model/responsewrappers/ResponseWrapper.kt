package com.payment.paymentsdk.d3s.model.responsewrappers

import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody

/**
 * sealed, so a when over these four outcomes is exhaustive. No result carries the original
 * exception.
 */
internal sealed class ResponseWrapper {

    // a network or connection failure occurred
    object NetworkErrorResult : ResponseWrapper()

    // api call succeeded, data is available
    class SuccessResult(val body: Any?) : ResponseWrapper()

    // the server rejected the request and returned an error body
    class ErrorResult(
        val errorResponseBody: ErrorResponseBody
    ) : ResponseWrapper()

    // any other, unexpected failure
    object UnknownErrorResult : ResponseWrapper()
}
