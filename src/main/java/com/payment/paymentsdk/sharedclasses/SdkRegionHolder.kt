package com.payment.paymentsdk.sharedclasses

import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion

/**
 * Holds the SDK region currently in use.
 */
object SdkRegionHolder {
    /**
     * Shared across the process; stays GLOBAL until a caller assigns another region.
     */
    var region: PaymentSdkRegion = PaymentSdkRegion.GLOBAL
}
