package com.payment.paymentsdk.sharedclasses.interfaces

import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/** What a merchant's app gives [com.payment.paymentsdk.PaymentSdkActivity]'s starts to learn the outcome. */
interface CallbackPaymentInterface {
    fun onPaymentFinish(paymentSdkTransactionDetails: PaymentSdkTransactionDetails)
    fun onError(error: PaymentSdkError)
    fun onPaymentCancel()
}
