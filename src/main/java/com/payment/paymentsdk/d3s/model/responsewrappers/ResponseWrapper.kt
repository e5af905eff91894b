package com.payment.paymentsdk.d3s.model.responsewrappers

import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody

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

/**
 * Hands the outcome of a gateway call to the handler for its kind.
 */
internal fun <R> ResponseWrapper.deliver(
    success: (TransactionResponseBody) -> R,
    error: (ErrorResponseBody) -> R,
    networkError: () -> R,
    unknownError: () -> R
): R = when (this) {
    is ResponseWrapper.SuccessResult -> success(body as TransactionResponseBody)
    is ResponseWrapper.ErrorResult -> error(errorResponseBody)
    ResponseWrapper.NetworkErrorResult -> networkError()
    ResponseWrapper.UnknownErrorResult -> unknownError()
}
