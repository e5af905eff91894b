package com.payment.paymentsdk.integrationmodels

/**
 * A finished payment as the merchant's callback receives it.
 */
data class PaymentSdkTransactionDetails(
    val transactionReference: String?,
    val transactionType: String?,
    val cartID: String?,
    val cartDescription: String?,
    val cartCurrency: String?,
    val cartAmount: String?,
    val token: String?,
    val responseStatus: String?,
    val responseCode: String?,
    val responseMessage: String?,
    val transactionTime: String?
)
