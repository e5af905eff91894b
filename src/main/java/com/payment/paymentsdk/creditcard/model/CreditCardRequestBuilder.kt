/*
 * Collects the card form's values through chained setters and turns them, together with the
 * merchant's configuration, into a card payment request. build starts from the configuration's
 * base request and replaces its customer, shipping, discount, approval, card and tokenise fields.
 */
package com.payment.paymentsdk.creditcard.model

import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.toCardApproval
import com.payment.paymentsdk.integrationmodels.toCardDiscounts
import com.payment.paymentsdk.integrationmodels.toShippingDetails
import com.payment.paymentsdk.sharedclasses.model.request.CardDetails
import com.payment.paymentsdk.sharedclasses.model.request.CustomerDetails
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.request.baseRequestBody

/**
 * Builds a card payment from the configuration and the card form; the holder's name is the
 * customer's. Expiry fields that are not numbers are sent as null.
 */
class CreditCardRequestBuilder(private val config: PaymentSdkConfigurationDetails) {
    /**
     * Fields not set stay empty or false, so build sends them as empty text, a null expiry or no
     * tokenising.
     */
    private var cardNumber = ""
    private var cvv = ""
    private var expiryMonth = ""
    private var expiryYear = ""
    private var holderName = ""
    private var saveCard = false
    private var deviceInfo: PtDeviceInfo? = null

    fun setCardNumber(cardNumber: String) = apply { this.cardNumber = cardNumber }
    fun setCvv(cvv: String) = apply { this.cvv = cvv }
    fun setExpiryMonth(expiryMonth: String) = apply { this.expiryMonth = expiryMonth }
    fun setExpiryYear(expiryYear: String) = apply { this.expiryYear = expiryYear }
    fun setCardHolderName(holderName: String) = apply { this.holderName = holderName }
    fun setSaveCard(saveCard: Boolean) = apply { this.saveCard = saveCard }
    fun setDeviceInfo(deviceInfo: PtDeviceInfo?) = apply { this.deviceInfo = deviceInfo }

    /**
     * The base request's customer is kept, or a new one is built from config.customerIp alone;
     * either way its name is replaced by the holder's, even when blank. The card number keeps only
     * its digits and the expiry is parsed as integers. For example, 4111 1111-1111 1111 becomes
     * 4111111111111111, 07 becomes 7, and an empty or lettered month becomes null.
     */
    fun build() = config.baseRequestBody(deviceInfo).run { copy(
        customerDetails = (customerDetails
            ?: CustomerDetails(null, null, null, null, null, null, null, null, config.customerIp)).copy(name = holderName),
        shippingDetails = config.shippingDetails?.toShippingDetails(),
        cardDiscount = config.cardDiscount?.map { it.toCardDiscounts() },
        cardApproval = config.cardApproval?.toCardApproval(),
        cardDetails = CardDetails(cvv, expiryMonth.toIntOrNull(), expiryYear.toIntOrNull(), cardNumber.filter { it.isDigit() }, null),
        tokenise = saveCard
    ) }
}
