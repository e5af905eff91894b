/*
 * Carries card-approval settings (a validation URL, a BIN length and a flag for when no response
 * arrives) through Android Parcels, writing its three fields and reading them back in the same
 * order.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable

data class PaymentSdkCardApproval(
    val validationUrl: String,
    val binLength: Int,
    val blockIfNoResponse: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(validationUrl)
        dest.writeInt(binLength)
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (blockIfNoResponse) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSdkCardApproval> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentSdkCardApproval> {
        /**
         * Must read in the exact order writeToParcel wrote; a null URL string in the parcel
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): PaymentSdkCardApproval {
            return PaymentSdkCardApproval(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentSdkCardApproval?> {
            return arrayOfNulls(size)
        }
    }
}
