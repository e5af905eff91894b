/*
 * Names each way a payment configuration can fail its checks, with Valid when none fails. Cases
 * that carry nothing are singleton objects, so callers match them with is or compare them by
 * identity. Data cases also compare equal by their flag. The billing and shipping groups each
 * cover the same eight address fields that MissingInfoResult names for a form.
 */
package com.payment.paymentsdk.sharedclasses.sealed

/**
 * The outcome of validating a configuration. Where a case carries [isMissing], true means the
 * value was not given at all and false that it was given but is not valid.
 */
sealed class ValidationResult {
    /**
     * The only case that reports success; every other case names one failed check.
     */
    object Valid : ValidationResult()
    object ConfigDetailsMissing : ValidationResult()
    object ProfileIdMissing : ValidationResult()
    object ServerKeyMissing : ValidationResult()
    object ClientKeyMissing : ValidationResult()
    object CartIdMissing : ValidationResult()
    object CartDescriptionMissing : ValidationResult()
    data class CurrencyCodeInvalid(val isMissing: Boolean) : ValidationResult()
    object AmountInvalid : ValidationResult()
    object CustomerIpInvalid : ValidationResult()
    data class MerchantCountryInvalid(val isMissing: Boolean) : ValidationResult()
    object AlternativePaymentMethodsMissing : ValidationResult()
    object SavedCardMissing : ValidationResult()
    object ThreeDsTokenMissing : ValidationResult()
    /**
     * NoDiscountError and the three cases after it concern card discounts. The cards and title
     * cases tell a missing value from an invalid one, but the value case does not.
     */
    object NoDiscountError : ValidationResult()
    data class DiscountCardsInvalid(val isMissing: Boolean) : ValidationResult()
    data class DiscountTitleInvalid(val isMissing: Boolean) : ValidationResult()
    object DiscountValueInvalid : ValidationResult()
    /**
     * Here the whole address is absent, whereas the cases after it each name a single field of an
     * address that was given.
     */
    object BillingDetailsMissing : ValidationResult()
    object ShippingDetailsMissing : ValidationResult()
    data class BillingCountryMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingCityMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingStateMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingAddressLineMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingZipMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingNameMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingPhoneMissing(val isMissing: Boolean) : ValidationResult()
    data class BillingEmailMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingCountryMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingCityMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingStateMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingAddressLineMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingZipMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingNameMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingPhoneMissing(val isMissing: Boolean) : ValidationResult()
    data class ShippingEmailMissing(val isMissing: Boolean) : ValidationResult()
}
