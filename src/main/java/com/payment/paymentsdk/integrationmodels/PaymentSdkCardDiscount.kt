package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * PaymentSdkCardDiscount holds the card discount information
 * will be used in the card discounts
 */
data class PaymentSdkCardDiscount(

    /*
    * BIN/PREFIX of the name of the card to apply this discount on
    */
    val discountCards: List<String>,

    /*
     * the amount that will be discounted
    * For percentage see [isPercentage]
    */
    val discountValue: Double,

    /*
    * display title on the discount
    */
    val discountTitle: String,

    /*
    * if true, the [discountValue] will be treated as a percentage.
    * else, [discountValue] will be a value of the amount that will be discounted.
    */
    val isPercentage: Boolean

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This pairs with createStringArrayList on read. The list, value, title, flag order must
        // match createFromParcel.
        dest.writeStringList(discountCards)
        dest.writeDouble(discountValue)
        dest.writeString(discountTitle)
        // isPercentage is written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isPercentage) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSdkCardDiscount> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentSdkCardDiscount> {
        override fun createFromParcel(parcel: Parcel): PaymentSdkCardDiscount {
            // createStringArrayList and readString return null only for a null that was written.
            // These fields are non-null, so the `!!` holds for parcels written above.
            return PaymentSdkCardDiscount(
                parcel.createStringArrayList()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentSdkCardDiscount?> {
            return arrayOfNulls(size)
        }
    }

}
