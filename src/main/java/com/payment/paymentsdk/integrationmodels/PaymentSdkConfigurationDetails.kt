/*
 * Holds one payment's settings as mutable, nullable fields and parcels them by hand. writeToParcel
 * writes each field with writeValue in one fixed order. Creator reads the values back with
 * readValue and passes them by position to the constructor. The APM list crosses the parcel as
 * enum names.
 */
package com.payment.paymentsdk.integrationmodels

import android.os.Parcel
import android.os.Parcelable
import com.payment.paymentsdk.save_cards.entities.PaymentSDKSavedCardInfo
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails

/**
 * Everything a merchant gives for one payment; the payment screens read it from their arguments.
 */
data class PaymentSdkConfigurationDetails(
    var profileId: String? = null,
    var serverKey: String? = null,
    var clientKey: String? = null,
    var cartId: String? = null,
    var cartDescription: String? = null,
    var currencyCode: String? = null,
    var amount: Double? = null,
    var customerIp: String? = null,
    var merchantCountry: String? = null,
    var billingDetails: BaseBillingShippingDetails? = null,
    var shippingDetails: BaseBillingShippingDetails? = null,
    var showBillingInfo: Boolean? = null,
    var showShippingInfo: Boolean? = null,
    var forceShippingInfoValidation: Boolean? = null,
    var alternativePaymentMethods: List<PaymentSdkApms>? = null,
    var savedCardInfo: PaymentSDKSavedCardInfo? = null,
    var request3DS: Boolean? = null,
    var token: String? = null,
    var cardDiscount: List<PaymentSdkCardDiscount>? = null,
    var cardApproval: PaymentSdkCardApproval? = null,
    var locale: String? = "en",
    var callback: String? = null,
    var transactionClass: String? = null,
    var transactionType: String? = null,
    var pluginName: String? = null,
    var pluginVersion: String? = null
) : Parcelable {

    /**
     * writeValue tags each value with its type, so nulls, strings, numbers, booleans, Parcelables
     * and lists can all go through one call.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order here must match createFromParcel.
        listOf(profileId, serverKey, clientKey, cartId, cartDescription, currencyCode, amount, customerIp,
            merchantCountry, billingDetails, shippingDetails, showBillingInfo, showShippingInfo,
            forceShippingInfoValidation, alternativePaymentMethods?.map { it.name }, savedCardInfo, request3DS,
            token, cardDiscount, cardApproval, locale, callback, transactionClass, transactionType,
            pluginName, pluginVersion).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSdkConfigurationDetails> = Creator()
    }

    @Suppress("UNCHECKED_CAST")
    class Creator : Parcelable.Creator<PaymentSdkConfigurationDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentSdkConfigurationDetails {
            // readValue needs this class loader to rebuild nested Parcelables such as the billing
            // details and the saved card.
            val loader = PaymentSdkConfigurationDetails::class.java.classLoader
            // T is inferred from each constructor parameter, so a value read out of order fails
            // with a ClassCastException at the call, not in this cast.
            fun <T> next(): T = parcel.readValue(loader) as T
            // There are 26 reads for 26 parameters. The fifteenth is the APM name list, and a name
            // that is not a PaymentSdkApms constant makes valueOf throw IllegalArgumentException.
            return PaymentSdkConfigurationDetails(
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next<List<String>?>()?.map { PaymentSdkApms.valueOf(it) }, next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next()
            )
        }

        override fun newArray(size: Int): Array<PaymentSdkConfigurationDetails?> = arrayOfNulls(size)
    }
}
