/*
 * Checks a merchant payment configuration in a fixed priority order and stores only the first
 * problem found as a ValidationResult, or Valid. Billing and shipping checks are handed to two
 * BillingShippingValidator instances built once from the configuration. Their errors are reported
 * only when the matching form is explicitly hidden. Card discounts are first screened by
 * hasInvalidDiscount and then re-scanned by findDiscountError to choose the specific error.
 * getValidationResult runs validate with default arguments when no result exists yet.
 */
package com.payment.paymentsdk.sharedclasses.validator

import com.payment.paymentsdk.helper.utilities.CountryUtils
import com.payment.paymentsdk.integrationmodels.PaymentSdkCardDiscount
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.save_cards.entities.PaymentSDKSavedCardInfo
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult

import java.util.regex.Pattern

/**
 * This class performs all the necessary and required checks related to configuration details.
 * The errors which are detected will be processed and stored as a [ValidationResult] which will be used for representation.
 *
 * @property configDetails [PaymentSdkConfigurationDetails], provides data related to configurations provided
 * by the merchant.
 */
class PaymentDetailsValidator(private val configDetails: PaymentSdkConfigurationDetails?) {

    /**
     * Stays null until validate runs; after that it is always non-null.
     */
    private var validationResult: ValidationResult? = null

    /**
     * Each validator is built once here, but it is re-run every time validate reaches the billing
     * or shipping condition.
     */
    private val billingValidator = BillingShippingValidator(configDetails?.billingDetails, false)
    private val shippingValidator = BillingShippingValidator(configDetails?.shippingDetails, true)

    private fun isSavedCardMissing(
        paymentSDKSavedCardInfo: PaymentSDKSavedCardInfo?,
        isThreeDS: Boolean
    ): Boolean = isThreeDS && paymentSDKSavedCardInfo == null


    /**
     * Running shippingValidator.validate here also refreshes the result that getResult later
     * returns.
     */
    private fun isShippingInfoRequired() = !shippingValidator.validate() && isThreeDsMissing()

    /**
     * True when there is no token or when 3DS is requested.
     */
    private fun isThreeDsMissing() = configDetails?.token.isNullOrEmpty() || configDetails?.request3DS == true

    private fun isEmptyString(token: String?): Boolean = token.isNullOrEmpty()

    private fun isIpv4Invalid(ip: String?): Boolean {
        val ipv4Pattern = "^(?:[0-9]{1,3}\\.){3}[0-9]{1,3}$"
        val ipv4Matcher = Pattern.compile(ipv4Pattern)
        return ip?.let { ipv4Matcher.matcher(it).matches() } == false
    }

    private fun isBlankText(text: String): Boolean = text.isBlank()

    private fun isInvalidCountry(countryCode: String?) = !CountryUtils.isValidCountryCode(countryCode)

    private fun isProfileIdEmpty(profileId: String?): Boolean = profileId.isNullOrEmpty()

    private fun isServerKeyEmpty(serverKey: String?): Boolean = serverKey.isNullOrEmpty()

    /**
     * Only null counts as missing here, so an empty token still passes.
     */
    private fun isStringMissingWhenRequired(s: String?, isRequired: Boolean): Boolean = isRequired && s == null

    private fun isClientKeyEmpty(clientKey: String?): Boolean = clientKey.isNullOrEmpty()

    private fun isCartIdEmpty(cartId: String?): Boolean = cartId.isNullOrEmpty()

    /**
     * A percentage discount must lie strictly between 0 and 100: 0 and 100 fail and 50 passes.
     * Fixed-amount discounts always pass this check.
     */
    private fun isDiscountOutOfRange(isPercentage: Boolean, discountValue: Double): Boolean = isPercentage && (discountValue <= 0 || discountValue >= 100)

    /**
     * When billing is the same as shipping, the billing details must include a name.
     */
    private fun isBillingInfoMissing(billingSameAsShipping: Boolean) = !billingValidator.validate(nameRequired = billingSameAsShipping) && isThreeDsMissing()

    /**
     * Validate the configuration details is valid or has error(s).
     */
    fun validate(
        billingSameAsShipping: Boolean = false,
        isAlternativePaymentMethodRequired: Boolean = false
    ) {
        // The when takes the first true branch, so the order of branches sets which error is
        // reported, and later branches are never evaluated.
        validationResult = when {
            configDetails  == null -> ValidationResult.ConfigDetailsMissing
            isProfileIdEmpty(configDetails.profileId) -> ValidationResult.ProfileIdMissing
            isServerKeyEmpty(configDetails.serverKey) -> ValidationResult.ServerKeyMissing
            isEmptyString(configDetails.clientKey) -> ValidationResult.ClientKeyMissing
            isCartIdEmpty(configDetails.cartId) -> ValidationResult.CartIdMissing
            isClientKeyEmpty(configDetails.cartDescription) -> ValidationResult.CartDescriptionMissing
            isCurrencyCodeInvalid(configDetails.currencyCode) ->
                ValidationResult.CurrencyCodeInvalid(configDetails.currencyCode.isNullOrEmpty())
            isZeroAmount(configDetails.amount) -> ValidationResult.AmountInvalid
            isIpv4Invalid(configDetails.customerIp) -> ValidationResult.CustomerIpInvalid
            isInvalidCountry(configDetails.merchantCountry) ->
                ValidationResult.MerchantCountryInvalid(configDetails.merchantCountry.isNullOrEmpty())
            // The billing validator runs whenever this branch is reached, but its error is used
            // only when showBillingInfo is exactly false; a null value does not count.
            isBillingInfoMissing(billingSameAsShipping) && configDetails.showBillingInfo == false -> billingValidator.getResult()
            // All three conditions must hold, and forceShippingInfoValidation must be exactly
            // true.
            isShippingInfoRequired() && configDetails.showShippingInfo == false && configDetails.forceShippingInfoValidation == true -> shippingValidator.getResult()
            isAlternativePaymentMethodRequired && configDetails.alternativePaymentMethods.isNullOrEmpty() -> ValidationResult.AlternativePaymentMethodsMissing
            isSavedCardMissing(configDetails.savedCardInfo, configDetails.request3DS == true) -> ValidationResult.SavedCardMissing
            isStringMissingWhenRequired(
                configDetails.token,
                configDetails.request3DS == true
            ) -> ValidationResult.ThreeDsTokenMissing
            // A null amount is checked here as 0.0, while findDiscountError returns
            // NoDiscountError when the amount is null.
            hasInvalidDiscount(configDetails.cardDiscount, configDetails.amount ?: 0.0) ->
                findDiscountError(configDetails.cardDiscount, configDetails.amount)
            else -> ValidationResult.Valid
        }
    }

    /**
     * Returns true at the first discount that fails any check; a null or empty list returns false.
     */
    private fun hasInvalidDiscount(cardDiscounts: List<PaymentSdkCardDiscount>?, amount: Double): Boolean {
        cardDiscounts?.forEach {
            when {
                hasInvalidDiscountCards(it.discountCards) ||
                        isBlankText(it.discountTitle) ||
                        isDiscountOutOfRange(it.isPercentage, it.discountValue) ||
                        isDiscountValueInvalid(it, amount) -> return true
            }
        }
        return false
    }

    /**
     * Only an amount of exactly 0.0 fails, so null and negative amounts pass.
     */
    private fun isZeroAmount(amount: Double?): Boolean = amount != null && amount == 0.0

    /**
     * A fixed discount must be above 0 and below the amount: with an amount of 100, a discount of
     * 100 fails and 99.5 passes.
     */
    private fun isDiscountValueInvalid(
        cardDiscount: PaymentSdkCardDiscount,
        amount: Double
    ): Boolean =
        !cardDiscount.isPercentage && (cardDiscount.discountValue >= amount || cardDiscount.discountValue <= 0)

    /**
     * An empty list fails, and so does any entry that is blank or outside 4 to 10 characters, for
     * example "123".
     */
    private fun hasInvalidDiscountCards(discountCards: List<String>) =
        discountCards.isEmpty() || discountCards.any {
            isBlankText(it) || it.length < 4 || it.length > 10
        }

    /**
     * Only the length is checked, so "usd" passes and "US" fails; isNullOrEmpty lets the compiler
     * smart-cast to non-null for length.
     */
    private fun isCurrencyCodeInvalid(currencyCode: String?): Boolean =
        (currencyCode.isNullOrEmpty() || currencyCode.length != 3)

    /**
     * After the first run, this returns the stored result without validating again; call validate
     * directly to use non-default arguments or to refresh the result.
     */
    fun getValidationResult() = validationResult ?: validate().run { validationResult }

    /**
     * Repeats the hasInvalidDiscount checks in the same order and returns the error for the first
     * discount in the list that fails one.
     */
    private fun findDiscountError(cardDiscounts: List<PaymentSdkCardDiscount>?, amount: Double?): ValidationResult {
        if (cardDiscounts == null || amount == null) {
            return ValidationResult.NoDiscountError
        }

        for (cardDiscount in cardDiscounts) {
            when {
                hasInvalidDiscountCards(cardDiscount.discountCards) -> return ValidationResult.DiscountCardsInvalid(true)
                isBlankText(cardDiscount.discountTitle) -> return ValidationResult.DiscountTitleInvalid(true)
                isDiscountOutOfRange(cardDiscount.isPercentage, cardDiscount.discountValue) -> return ValidationResult.DiscountValueInvalid
                isDiscountValueInvalid(cardDiscount, amount) -> return ValidationResult.DiscountValueInvalid
            }
        }

        return ValidationResult.NoDiscountError
    }
}
