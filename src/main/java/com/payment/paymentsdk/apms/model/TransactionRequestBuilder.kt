/*
 * Turns the SDK payment configuration into a TransactionRequestBody for an
 * alternative-payment-method request. The configuration is fixed when the builder is made. Device
 * info and method names are set through chained setters that return the builder. build reads all
 * three at call time, so the setters must run before it.
 */
package com.payment.paymentsdk.apms.model

import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.customerDetails
import com.payment.paymentsdk.integrationmodels.getName
import com.payment.paymentsdk.integrationmodels.toCardApproval
import com.payment.paymentsdk.integrationmodels.toCardDiscounts
import com.payment.paymentsdk.integrationmodels.toShippingDetails
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody

class TransactionRequestBuilder(ptConfigData: PaymentSdkConfigurationDetails) {
    private val config = ptConfigData
    private var deviceInfo: PtDeviceInfo? = null
    /**
     * Starts as an empty list, but setApmNames with null replaces it with null, and build passes
     * that null on unchanged.
     */
    private var apmNames: List<String?>? = listOf()
    fun setDeviceInfo(deviceInfo: PtDeviceInfo?) = apply { this.deviceInfo = deviceInfo }
    /**
     * Each call makes a new body from the current state. tranType is always null, and null
     * billing, shipping, discount or approval data give null fields.
     */
    fun build() :TransactionRequestBody{
        config.run {
            return TransactionRequestBody(
                callback = callback,
                tranType = null,
                apmList = apmNames,
                cartAmount = amount,
                cartCurrency = currencyCode,
                cartDescription = cartDescription,
                cartId = cartId,
                customerDetails = billingDetails?.customerDetails("255.255.255.255"),
                locale = locale.toString(),
                profileId = profileId,
                shippingDetails = shippingDetails?.toShippingDetails(),
                transactionClass = transactionClass,
                transactionType = transactionType,
                deviceInfo = deviceInfo,
                cardDiscount = cardDiscount?.map { it.toCardDiscounts() },
                cardApproval = cardApproval?.toCardApproval()
                )
        }
    }

    fun setApmNames(apms: List<PaymentSdkApms>?) = apply { this.apmNames = apms?.map { it.getName() } }


}
