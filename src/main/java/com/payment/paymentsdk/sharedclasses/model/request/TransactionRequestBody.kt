package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.customerDetails

/**
 * A payment request as the gateway takes it. Each builder sets the fields of its flow; the rest
 * stay null and are left out of the JSON. [reference] carries a recurring payment's token or a wallet's.
 */
data class TransactionRequestBody(
    @SerializedName("callback") val callback: String? = null,
    val tranType: String? = null,
    @SerializedName("payment_methods") val apmList: List<String?>? = null,
    @SerializedName("cart_amount") val cartAmount: Double? = null,
    @SerializedName("cart_currency") val cartCurrency: String? = null,
    @SerializedName("cart_description") val cartDescription: String? = null,
    @SerializedName("cart_id") val cartId: String? = null,
    @SerializedName("customer_details") val customerDetails: CustomerDetails? = null,
    @SerializedName("paypage_lang") val locale: String? = null,
    @SerializedName("profile_id") val profileId: String? = null,
    @SerializedName("shipping_details") val shippingDetails: CustomerDetails? = null,
    @SerializedName("tran_class") val transactionClass: String? = null,
    @SerializedName("tran_type") val transactionType: String? = null,
    @SerializedName("device_info") val deviceInfo: PtDeviceInfo? = null,
    @SerializedName("card_discounts") val cardDiscount: List<CardDiscounts>? = null,
    @SerializedName("card_approval") val cardApproval: CardApproval? = null,
    @SerializedName("token") val reference: String? = null,
    @SerializedName("customer_ref") val customerId: String? = null,
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("card_details") val cardDetails: CardDetails? = null,
    @SerializedName("tokenise") val tokenise: Boolean? = null
)

/** The fields that the card and Samsung Pay payments take alike from the configuration. */
internal fun PaymentSdkConfigurationDetails.baseRequestBody(deviceInfo: PtDeviceInfo?) = TransactionRequestBody(
    callback = callback,
    cartAmount = amount,
    cartCurrency = currencyCode,
    cartDescription = cartDescription,
    cartId = cartId,
    customerDetails = billingDetails?.customerDetails(customerIp),
    locale = locale,
    profileId = profileId,
    transactionClass = transactionClass,
    transactionType = transactionType,
    deviceInfo = deviceInfo
)
