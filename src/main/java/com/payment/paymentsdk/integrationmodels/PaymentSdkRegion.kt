package com.payment.paymentsdk.integrationmodels

/**
 * The gateway region a merchant's account lives in.
 */
enum class PaymentSdkRegion {
    UAE, EGYPT, IRAQ, JORDAN, KSA, KUWAIT, OMAN, GLOBAL
}
