/*
 * Builds the request body for a recurring tokenized payment. It takes the per-payment values
 * (reference, customer id, session id and device info) from chained setters and adds the cart,
 * profile and callback fields from the configuration given to the constructor. No setter is
 * required, and any value left unset is sent as null. Calling build more than once reads the
 * configuration again each time.
 */
package com.payment.paymentsdk.tokenizationpayment.model

import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.toCardApproval
import com.payment.paymentsdk.integrationmodels.toCardDiscounts
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import java.util.Locale

internal class TransactionRequestBuilder(
    private val ptConfigData: PaymentSdkConfigurationDetails
) {
    private var reference: String? = null
    private var customerId: String? = null
    private var sessionId: String? = null
    private var deviceInfo: PtDeviceInfo? = null

    /**
     * Each setter returns this same builder through apply, so calls can be chained before build. A
     * later call overwrites the earlier value.
     */
    fun setReference(reference: String?): TransactionRequestBuilder = apply {
        this.reference = reference
    }

    fun setCustomerId(customerId: String?): TransactionRequestBuilder = apply {
        this.customerId = customerId
    }

    fun setSessionId(sessionId: String?): TransactionRequestBuilder = apply {
        this.sessionId = sessionId
    }

    fun setDeviceInfo(deviceInfo: PtDeviceInfo?): TransactionRequestBuilder = apply {
        this.deviceInfo = deviceInfo
    }

    /**
     * The second argument is passed by position as null. Card discounts are converted one by one,
     * and a null discount list or card approval stays null. The transaction class text is already
     * uppercase, so uppercasing it in any default locale still gives "RECURRING".
     */
    fun build(): TransactionRequestBody = TransactionRequestBody(
        callback = ptConfigData.callback,
        null,
        cartAmount = ptConfigData.amount,
        cartCurrency = ptConfigData.currencyCode,
        cartId = ptConfigData.cartId,
        cartDescription = ptConfigData.cartDescription,
        transactionClass = "RECURRING".uppercase(Locale.getDefault()),
        locale = ptConfigData.locale.toString(),
        profileId = ptConfigData.profileId,
        reference = reference,
        customerId = customerId,
        sessionId = sessionId,
        deviceInfo = deviceInfo,
        transactionType = ptConfigData.transactionType,
        cardDiscount = ptConfigData.cardDiscount?.map { it.toCardDiscounts() },
        cardApproval = ptConfigData.cardApproval?.toCardApproval()
    )
}
