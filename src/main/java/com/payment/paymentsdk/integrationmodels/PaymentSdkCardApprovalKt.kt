@file:JvmName("PaymentSdkCardApprovalKt")

package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.model.request.CardApproval

/**
 * Converts [PaymentSdkCardApproval] to [CardApproval] for configuration.
 */
fun PaymentSdkCardApproval.toCardApproval(): CardApproval =
    CardApproval(validationUrl, binLength, blockIfNoResponse)
