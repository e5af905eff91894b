/*
 * Collects an optional transaction reference and device info through chained setters that return
 * the builder. build then copies the configuration's base request body with the reference
 * replaced.
 */
package com.payment.paymentsdk.samsungpay.model

import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.request.baseRequestBody

/**
 * Builds a Samsung Pay payment: the wallet's token is the payment's reference.
 */
class TransactionRequestBuilder(private val config: PaymentSdkConfigurationDetails) {
    private var transactionRef: String? = null
    private var deviceInfo: PtDeviceInfo? = null

    fun withTransactionRef(transactionRef: String?) = apply { this.transactionRef = transactionRef }
    fun withDeviceInfo(deviceInfo: PtDeviceInfo?) = apply { this.deviceInfo = deviceInfo }

    /**
     * Without withTransactionRef, the copy's reference is null rather than the base body's value.
     */
    fun build() = config.baseRequestBody(deviceInfo).copy(reference = transactionRef)
}
