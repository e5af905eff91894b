/*
 * Sealed outcome of a call: Success and Partial carry an untyped, nullable value, Failure carries
 * an error body, and Idle and Cancelled carry nothing.
 */
package com.payment.paymentsdk.sharedclasses.model

import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody

sealed class ApiResult {
    class Success(
        val value: Any?
    ) : ApiResult()

    class Partial(
        val value: Any?
    ) : ApiResult()

    class Failure(
        val errorResponseBody: ErrorResponseBody
    ) : ApiResult()

    object Idle : ApiResult()
    object Cancelled : ApiResult()
}
