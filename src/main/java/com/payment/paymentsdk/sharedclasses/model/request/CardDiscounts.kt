package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName as b_2

/**
 * Amount and percent both default to null; nothing here requires one of them or forbids setting
 * both.
 */
data class CardDiscounts(
    @b_2("discount_amount") val discountAmount: Double? = null,
    @b_2("discount_percent") val discountPercent: Double? = null,
    @b_2("discount_cards") val discountCards: String,
    @b_2("discount_title") val discountTitle: String
)
