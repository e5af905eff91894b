@file:JvmName("PaymentSdkCardDiscountKt")

package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardDiscounts

/**
 * Converts [PaymentSdkCardDiscount] to [CardDiscounts].
 */
fun PaymentSdkCardDiscount.toCardDiscounts(): CardDiscounts =
    if (isPercentage) CardDiscounts(
        null,
        discountValue,
        discountCards.joinToString(","),
        discountTitle
    ) else CardDiscounts(
        discountValue,
        null, discountCards.joinToString(","),
        discountTitle
    )
