package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

/**
 * The customer's or the shipping address as the gateway takes it; [ip] only for the customer.
 */
data class CustomerDetails(
    @SerializedName("name") val name: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("street1") val street1: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("zip") val zip: String?,
    @SerializedName("ip") val ip: String? = null
)
