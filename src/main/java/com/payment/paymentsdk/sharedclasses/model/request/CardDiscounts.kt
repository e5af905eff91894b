/*
 * Discount rule mapped by Gson; amount and percent default to null, so a caller may pass either
 * one, while cards and title are required.
 */
package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

data class CardDiscounts(
    @SerializedName("discount_amount") val discountAmount: Double? = null,
    @SerializedName("discount_percent") val discountPercent: Double? = null,
    @SerializedName("discount_cards") val discountCards: String,
    @SerializedName("discount_title") val discountTitle: String
)
