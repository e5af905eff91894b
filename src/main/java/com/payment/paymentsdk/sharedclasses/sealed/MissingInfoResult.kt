package com.payment.paymentsdk.sharedclasses.sealed

/**
 * The billing or shipping field that a form must still ask for; [isMissing] as in [ValidationResult].
 */
sealed class MissingInfoResult {
    object DetailsMissing : MissingInfoResult()
    data class CountryMissing(val isMissing: Boolean) : MissingInfoResult()
    data class CityMissing(val isMissing: Boolean) : MissingInfoResult()
    data class StateMissing(val isMissing: Boolean) : MissingInfoResult()
    data class AddressLineMissing(val isMissing: Boolean) : MissingInfoResult()
    data class ZipMissing(val isMissing: Boolean) : MissingInfoResult()
    data class NameMissing(val isMissing: Boolean) : MissingInfoResult()
    data class PhoneMissing(val isMissing: Boolean) : MissingInfoResult()
    data class EmailMissing(val isMissing: Boolean) : MissingInfoResult()
}
