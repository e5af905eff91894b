package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/** What the activity hosting a payment screen does with the screen's outcome. */
interface ActivityReturnResult {
    fun returnPaymentFinishedToTheCaller(transactionDetails: PaymentSdkTransactionDetails)
    fun returnErrorToTheCaller(error: PaymentSdkError)
    fun returnCancelToTheCaller()
}
