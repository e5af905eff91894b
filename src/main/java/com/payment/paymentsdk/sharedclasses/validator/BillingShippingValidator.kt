/*
 * Checks one set of billing or shipping details and reports only the last failing check, both
 * through getResult and through a MissingInfoResult LiveData that the caller passes in. validate
 * picks one of three paths from SdkSettings flags: an immediate pass, a name-and-email check, or
 * the full address check. Every failing check overwrites both outputs, and an email failure
 * returns at once. getResult is only meaningful after validate, because each call to validate
 * resets the stored result.
 */
package com.payment.paymentsdk.sharedclasses.validator

import android.util.Patterns

import androidx.lifecycle.MutableLiveData

import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.helper.utilities.CountryUtils
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.AddressLineMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.CityMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.CountryMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.DetailsMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.EmailMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.NameMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.PhoneMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.StateMissing
import com.payment.paymentsdk.sharedclasses.sealed.MissingInfoResult.ZipMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingAddressLineMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingCityMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingCountryMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingEmailMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingNameMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingPhoneMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingStateMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.BillingZipMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingAddressLineMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingCityMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingCountryMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingEmailMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingNameMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingPhoneMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingStateMissing
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult.ShippingZipMissing

/**
 * This class performs all the necessary and required checks related to billing/shipping details.
 * The errors which are detected will be processed and stored as a [ValidationResult] which will be used for representation.
 *
 * @property details [BaseBillingShippingDetails], provides the billing or shipping details provided
 * by the merchant.
 * @property shipping [Boolean], whether [details] are shipping details.
 */
open class BillingShippingValidator(private val details: BaseBillingShippingDetails?, private val shipping: Boolean) {

    /**
     * Holds the failure reported by the latest validate call, and stays null when that call passed
     * or took the immediate pass.
     */
    private var result: ValidationResult? = null

    /**
     * Validate the configuration billing/shipping details is valid or has error(s).
     */
    fun validate(
        missingInfoSealedLD: MutableLiveData<MissingInfoResult> = MutableLiveData(),
        nameRequired: Boolean = false
    ): Boolean {
        // Cleared first so that a passing run does not leave behind the error from an earlier run.
        result = null

        // The && binds tighter than ||, so this reads isSandboxMode || (isLoggingEnabled &&
        // shipping): sandbox mode skips every check, while logging mode skips only shipping
        // details.
        if (SdkSettings.accessor.isSandboxMode || SdkSettings.accessor.isLoggingEnabled && shipping) {
            return true
        }

        // Missing details end validation before any field is checked, and the type of result
        // depends on the shipping flag.
        if (details == null) {
            result = if (shipping) ValidationResult.ShippingDetailsMissing else ValidationResult.BillingDetailsMissing
            missingInfoSealedLD.value = DetailsMissing
            return false
        }

        var hasNoErrors = true
        // Only billing details get this far with logging enabled, because shipping returned above,
        // which is why the Billing variants are used here without a shipping test.
        if (SdkSettings.accessor.isLoggingEnabled) {
            if (isNameMissingRequired(details.name, nameRequired)) {
                hasNoErrors = false
                result = BillingNameMissing(details.name.isNullOrEmpty())
                missingInfoSealedLD.value = NameMissing(details.name.isNullOrEmpty())
            }

            // A bad email returns false immediately, so the email error takes the place of any
            // name error reported above.
            if (isEmailInvalid(details.email)) {
                result = BillingEmailMissing(details.email.isNullOrEmpty())
                missingInfoSealedLD.value = EmailMissing(details.email.isNullOrEmpty())
                return false
            }
        } else {
            // The checks run in a fixed order and each failure overwrites result and the LiveData,
            // so the last failure wins. For example, if city and phone are both empty, result ends
            // as the PhoneMissing variant. Setting LiveData.value requires the main thread. With
            // the default argument, the LiveData is a fresh object that nobody observes.
            if (isInvalidCountryCode(details.countryCode)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingCountryMissing(details.countryCode.isNullOrEmpty())
                } else {
                    BillingCountryMissing(details.countryCode.isNullOrEmpty())
                }

                // The boolean tells a missing value (null or empty) apart from a value that is
                // present but rejected, such as a country code that CountryUtils does not
                // recognise.
                missingInfoSealedLD.value = CountryMissing(details.countryCode.isNullOrEmpty())
            }
            if (isTextEmpty(details.city)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingCityMissing(details.city.isNullOrEmpty())
                } else {
                    BillingCityMissing(details.city.isNullOrEmpty())
                }
                missingInfoSealedLD.value = CityMissing(details.city.isNullOrEmpty())
            }
            if (isStateEmpty(details.state)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingStateMissing(details.state.isNullOrEmpty())
                } else {
                    BillingStateMissing(details.state.isNullOrEmpty())
                }
                missingInfoSealedLD.value = StateMissing(details.state.isNullOrEmpty())
            }
            if (isAddressLineEmpty(details.addressLine)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingAddressLineMissing(details.addressLine.isNullOrEmpty())
                } else {
                    BillingAddressLineMissing(details.addressLine.isNullOrEmpty())
                }
                missingInfoSealedLD.value = AddressLineMissing(details.addressLine.isNullOrEmpty())
            }
            // The zip rule depends on the country code, so the same zip can pass for one country
            // and fail for another.
            if (isZipInvalid(details.zip, details.countryCode)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingZipMissing(details.zip.isNullOrEmpty())
                } else {
                    BillingZipMissing(details.zip.isNullOrEmpty())
                }
                missingInfoSealedLD.value = ZipMissing(details.zip.isNullOrEmpty())
            }
            // Shipping always requires a name, whereas billing requires one only when nameRequired
            // is true.
            if (isNameMissingRequired(details.name, nameRequired)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingNameMissing(details.name.isNullOrEmpty())
                } else {
                    BillingNameMissing(details.name.isNullOrEmpty())
                }
                missingInfoSealedLD.value = NameMissing(details.name.isNullOrEmpty())
            }
            if (isPhoneEmpty(details.phone)) {
                hasNoErrors = false
                result = if (shipping) {
                    ShippingPhoneMissing(details.phone.isNullOrEmpty())
                } else {
                    BillingPhoneMissing(details.phone.isNullOrEmpty())
                }
                missingInfoSealedLD.value = PhoneMissing(details.phone.isNullOrEmpty())
            }
            // The email check comes last and returns false directly, without touching hasNoErrors,
            // so whenever the email is bad it is the reported failure.
            if (isEmailInvalid(details.email)) {
                result = if (shipping) {
                    ShippingEmailMissing(details.email.isNullOrEmpty())
                } else {
                    BillingEmailMissing(details.email.isNullOrEmpty())
                }
                missingInfoSealedLD.value = EmailMissing(details.email.isNullOrEmpty())
                return false
            }
        }

        // This is false if any check above other than email failed.
        return hasNoErrors
    }

    /**
     * A zip is never invalid for countries in the no-zip or optional-zip lists. For a country with
     * a fixed zip code, the zip must equal that code exactly; any other country only needs a
     * non-empty zip.
     */
    private fun isZipInvalid(zip: String?, countryCode: String?): Boolean =
        (!CountryUtils.getCountriesWithoutZip().contains(countryCode) &&
                !CountryUtils.getCountriesWithOptionalZip().contains(countryCode) &&
                if (CountryUtils.getFixedZipCodes().containsKey(countryCode))
                    zip != CountryUtils.getFixedZipCodes()[countryCode]
                else
                    zip.isNullOrEmpty())

    /**
     * Shipping always requires a name; billing requires one only when isRequired, passed as nameRequired, is
     * true.
     */
    private fun isNameMissingRequired(s: String?, isRequired: Boolean): Boolean =
        (shipping || isRequired) && s.isNullOrEmpty()

    /**
     * Whether a country code is valid is decided entirely by CountryUtils.isValidCountryCode.
     */
    private fun isInvalidCountryCode(countryCode: String?) =
        !CountryUtils.isValidCountryCode(countryCode)

    /**
     * A null or empty email short-circuits before the matcher, which uses Android's stock
     * email-address regex.
     */
    private fun isEmailInvalid(email: String?) =
        email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun isPhoneEmpty(phone: String?) = phone.isNullOrEmpty()

    private fun isStateEmpty(state: String?): Boolean = state.isNullOrEmpty()

    private fun isAddressLineEmpty(addressLine: String?): Boolean = addressLine.isNullOrEmpty()

    private fun isTextEmpty(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Returns the stored failure, which is null before the first validate, after a pass and after
     * the sandbox or logging shortcut.
     */
    fun getResult(): ValidationResult? = result
}
