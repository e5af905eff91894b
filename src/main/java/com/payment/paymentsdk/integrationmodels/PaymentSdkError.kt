package com.payment.paymentsdk.integrationmodels

/**
 * An error handed to the merchant: the gateway's code (-1 for a validation error), message and trace.
 */
data class PaymentSdkError(val code: Int?, val msg: String?, val trace: String? = null)
