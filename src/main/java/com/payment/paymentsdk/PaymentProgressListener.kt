package com.payment.paymentsdk

/** Told by the payment screens whether a payment is under way. */
interface PaymentProgressListener {
    fun setPaymentInProgress(paymentInProgress: Boolean)
}
