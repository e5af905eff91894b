package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody

/**
 * What a merchant's app gives [com.payment.paymentsdk.QuerySdkActivity.queryTransaction] to learn
 * the transaction, or the gateway's error.
 */
interface CallbackQueryInterface {
    fun onResult(transactionResponseBody: TransactionResponseBody)
    fun onError(error: PaymentSdkError)
}
