/*
 * Queries the state of an existing transaction by its reference and profile id. It builds a
 * QueryTransactionRequestBody, serializes it to JSON, encrypts it with the AesEncryptor handed to
 * BaseRepository and sends it through apiService. The reply is returned inside a SuccessResult,
 * with the outcome produced through wrap.
 */
package com.payment.paymentsdk.d3s.model.repo

import com.payment.paymentsdk.d3s.model.responsewrappers.ResponseWrapper
import com.payment.paymentsdk.helper.extensions.toJson
import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.model.request.QueryTransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

internal class D3sRepository(encryptor: AesEncryptor) : BaseRepository(encryptor) {

    suspend fun queryTransaction(transactionRef: String, profileId: String): ResponseWrapper {
        return wrap {

            // create request object
            val requestBody = QueryTransactionRequestBody(
                profileId = profileId,
                tranRef = transactionRef
            )

            val response: TransactionResponseBody = apiService.queryTransaction(
                encryptor.encrypt(
                    requestBody.toJson()
                )
            )

            // The body stored here is a TransactionResponseBody, which is the type deliver casts
            // SuccessResult.body back to.
            ResponseWrapper.SuccessResult(
                response
            )
        }
    }


}
