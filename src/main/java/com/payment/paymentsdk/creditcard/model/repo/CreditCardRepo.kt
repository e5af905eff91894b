package com.payment.paymentsdk.creditcard.model.repo

import com.payment.paymentsdk.creditcard.viewmodel.TransactionState
import com.payment.paymentsdk.d3s.model.responsewrappers.deliver
import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.model.ApiResult
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

/**
 * Adds no behaviour; submitTransaction defers to BaseRepository, which receives the same
 * AesEncryptor.
 */
class CreditCardRepo(private val aesEncryptor: AesEncryptor) : BaseRepository(aesEncryptor) {
    override suspend fun submitTransaction(requestBody: TransactionRequestBody?) =
        super.submitTransaction(requestBody)

    /**
     * The gateway's answer as the card screen's state: a page for the payer to pass is Partial, and
     * a request that got no answer leaves the screen Idle.
     */
    suspend fun makeTransaction(requestBody: TransactionRequestBody?): TransactionState =
        submitTransaction(requestBody).deliver(
            success = { if (it.redirectUrl.isNullOrEmpty()) ApiResult.Success(it) else ApiResult.Partial(it) },
            error = { ApiResult.Failure(it) },
            networkError = { ApiResult.Idle },
            unknownError = { ApiResult.Idle }
        )
}
