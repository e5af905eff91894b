package com.payment.paymentsdk.sharedclasses.model.response

import com.google.gson.annotations.SerializedName

/**
 * A transaction as the gateway answers it. [redirectUrl] and [returnX] are set while the payer
 * still has to pass a page of the gateway's (3-D Secure or an alternative method).
 */
data class TransactionResponseBody(
    @SerializedName("tran_ref") val tranRef: String?,
    @SerializedName("tran_type") val tranType: String?,
    @SerializedName("cart_id") val cartId: String?,
    @SerializedName("cart_description") val cartDescription: String?,
    @SerializedName("cart_currency") val cartCurrency: String?,
    @SerializedName("cart_amount") val cartAmount: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("redirect_url") val redirectUrl: String?,
    @SerializedName("return") val returnX: String?,
    @SerializedName("payment_result") val paymentResult: PaymentResult?
) {
    data class PaymentResult(
        @SerializedName("response_status") val responseStatus: String?,
        @SerializedName("response_code") val responseCode: String?,
        @SerializedName("response_message") val responseMessage: String?,
        @SerializedName("transaction_time") val transactionTime: String?
    )
}
