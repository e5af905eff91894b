package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

/**
 * A transaction query: the merchant's profile and the transaction's reference.
 */
data class QueryTransactionRequestBody(
    @SerializedName("profile_id") val profileId: String,
    @SerializedName("tran_ref") val tranRef: String
)
