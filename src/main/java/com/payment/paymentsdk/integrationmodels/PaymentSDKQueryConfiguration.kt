package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable

/**
 * PaymentSDK Query Configuration class
 * This is the class that will contain all the configuration values for the Query APIs
 */
data class PaymentSDKQueryConfiguration(
    /**
     * Variable that store your [serverKey]
     */
    var serverKey: String,

    /**
     * Variable that store your [clientKey]
     */
    var clientKey: String,

    /**
     * Variable that store your [merchantCountryCode]
     */
    var merchantCountryCode: String,

    /**
     * Variable that store your [profileID]
     */
    var profileID: String,

    /**
     * Variable that store your [transactionReference]
     */
    var transactionReference: String
) : Parcelable {

    /**
     * Function that is responsible for writing to [dest]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in exactly
        // this order. Reordering or adding a field means changing both places together.
        dest.writeString(serverKey)
        dest.writeString(clientKey)
        dest.writeString(merchantCountryCode)
        dest.writeString(profileID)
        dest.writeString(transactionReference)
    }

    /**
     * Function that return the description content for the [Parcelable]
     */
    override fun describeContents(): Int {
        // Zero means this parcel holds no file descriptors.
        return 0
    }

    companion object {

        /**
         * This is used to regenerate the object.
         * All Parcelables must have a CREATOR that implements these two methods
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSDKQueryConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentSDKQueryConfiguration> {

        /**
         * Function that is responsible for creating the
         * return filled model class from [Parcel]
         */
        override fun createFromParcel(parcel: Parcel): PaymentSDKQueryConfiguration {
            // Each `!!` throws NullPointerException if a slot reads back null. writeToParcel never
            // writes null here because every field is non-null.
            return PaymentSDKQueryConfiguration(
                parcel.readString()!!,                      // serverKey
                parcel.readString()!!,                      // clientKey
                parcel.readString()!!,                      // merchantCountryCode
                parcel.readString()!!,                      // profileID
                parcel.readString()!!                       // transactionReference
            )
        }

        /**
         * Function that is responsible for creating the array of
         * the [PaymentSDKQueryConfiguration]
         */
        override fun newArray(size: Int): Array<PaymentSDKQueryConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
