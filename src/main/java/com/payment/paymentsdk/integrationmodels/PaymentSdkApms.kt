package com.payment.paymentsdk.integrationmodels

/**
 * The alternative payment methods a merchant may offer.
 */
enum class PaymentSdkApms {
    STC_PAY, KNET_CREDIT, KNET_DEBIT, VALU, FAWRY, OMAN_NET, MEEZA_QR, UNION_PAY, URPAY, AMAN
}

/**
 * The name the gateway knows the method by, e.g. "stcpay" for [PaymentSdkApms.STC_PAY].
 */
fun PaymentSdkApms.getName(): String = name.lowercase().replace("_", "")
