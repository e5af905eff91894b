package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

/**
 * A transaction query. [cartId] carries the merchant's profile id, as QuerySdkActivity passes it.
 */
data class QueryTransactionRequestBody(
    @SerializedName("profile_id") val cartId: String,
    @SerializedName("tran_ref") val tranRef: String
)
