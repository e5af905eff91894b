/*
 * Converts a gateway transaction answer into the SDK's transaction details.
 */
package com.payment.paymentsdk.sharedclasses.model.response

import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails

/**
 * Arguments are positional, and without a paymentResult its four values all become null.
 */
fun TransactionResponseBody.toPaymentSdkTransactionDetails() = PaymentSdkTransactionDetails(
    tranRef, tranType, cartId, cartDescription, cartCurrency, cartAmount, token,
    paymentResult?.responseStatus, paymentResult?.responseCode, paymentResult?.responseMessage,
    paymentResult?.transactionTime
)
