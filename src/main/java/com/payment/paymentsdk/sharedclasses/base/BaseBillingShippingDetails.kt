/*
 * Holds eight nullable address fields and parcels them as strings in constructor order. The
 * Creator reads them back in that same order, so null fields stay null.
 */
package com.payment.paymentsdk.sharedclasses.base

import android.os.Parcel
import android.os.Parcelable

/**
 * The customer's billing or shipping details; countryCode is an ISO 3166 alpha-2 code.
 */
data class BaseBillingShippingDetails(
    var city: String?,
    var countryCode: String?,
    var email: String?,
    var name: String?,
    var phone: String?,
    var state: String?,
    var addressLine: String?,
    var zip: String?
) : Parcelable {

    /**
     * The order here is the constructor's, and createFromParcel relies on it; moving a field means
     * changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(city, countryCode, email, name, phone, state, addressLine, zip).forEach { dest.writeString(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBillingShippingDetails> = Creator()
    }

    class Creator : Parcelable.Creator<BaseBillingShippingDetails> {
        /**
         * Eight readString calls fill the constructor positionally, city first and zip last.
         */
        override fun createFromParcel(parcel: Parcel): BaseBillingShippingDetails = BaseBillingShippingDetails(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<BaseBillingShippingDetails?> = arrayOfNulls(size)
    }
}
