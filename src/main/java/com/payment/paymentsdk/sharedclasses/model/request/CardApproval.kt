/*
 * Gson maps each non-null property to its snake_case JSON key, so all three must be given when
 * constructed in Kotlin.
 */
package com.payment.paymentsdk.sharedclasses.model.request

import com.google.gson.annotations.SerializedName

data class CardApproval(
    @SerializedName("validation_url") val validationUrl: String,
    @SerializedName("bin_length") val binLength: Int,
    @SerializedName("block_if_no_response") val blockIfNoResponse: Boolean
)
