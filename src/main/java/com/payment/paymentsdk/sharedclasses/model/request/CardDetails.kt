package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only cvv is required; expiry month, expiry year, pan and maskedCard may each be null.
 */
data class CardDetails(
    @b_2("cvv") val cvv: String,
    @b_2("expiry_month") val expiryMonth: Int?,
    @b_2("expiry_year") val expiryYear: Int?,
    @b_2("pan") val pan: String?,
    @b_2("masked_card") val maskedCard: String?
)
