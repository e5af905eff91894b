/*
 * Parcels a saved card's masked number and scheme as two strings, which are read back in the order
 * they are written.
 */
package com.payment.paymentsdk.save_cards.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A card saved by an earlier payment: its masked number and its scheme.
 */
data class PaymentSDKSavedCardInfo(val maskedCard: String, val cardType: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maskedCard)
        dest.writeString(cardType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSDKSavedCardInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentSDKSavedCardInfo> {
        /**
         * The !! holds for parcels made by writeToParcel, since both properties are non-null.
         * Reads follow the write order: the masked number, then the type.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSDKSavedCardInfo =
            PaymentSDKSavedCardInfo(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PaymentSDKSavedCardInfo?> = arrayOfNulls(size)
    }
}
