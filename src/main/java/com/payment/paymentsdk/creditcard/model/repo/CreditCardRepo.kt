package com.payment.paymentsdk.creditcard.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

/**
 * Adds no behaviour; submitTransaction defers to BaseRepository, which receives the same
 * AesEncryptor.
 */
class CreditCardRepo(private val aesEncryptor: AesEncryptor) : BaseRepository(aesEncryptor) {
    override suspend fun submitTransaction(requestBody: TransactionRequestBody?) =
        super.submitTransaction(requestBody)
}
