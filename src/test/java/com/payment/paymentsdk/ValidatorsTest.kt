/*
 * Checks PaymentDetailsValidator and BillingShippingValidator by starting from the valid
 * configuration and breaking one field at a time. PaymentDetailsValidator reports a single failing
 * rule, the first one in its order, so each case changes only what is needed to reach the rule it
 * names. BillingShippingValidator checks one address and reports through validate() and
 * getResult().
 */
package com.payment.paymentsdk

import com.payment.paymentsdk.integrationmodels.PaymentSdkCardDiscount
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult
import com.payment.paymentsdk.sharedclasses.validator.BillingShippingValidator
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidatorsTest {

    /**
     * Applies the block to a fresh valid configuration and returns the validator's result, so each
     * call starts from a passing base.
     */
    private fun result(block: com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails.() -> Unit = {}) =
        PaymentDetailsValidator(TestConfigs.valid().apply(block)).getValidationResult()

    @Test
    fun validConfigurationPasses() {
        assertEquals(ValidationResult.Valid, result())
        assertEquals(ValidationResult.ConfigDetailsMissing, PaymentDetailsValidator(null).getValidationResult())
    }

    @Test
    fun keysCartAmountAndAddressRulesFailInOrder() {
        // Both the profile id and the server key are broken, yet only the profile id is reported,
        // because the profile id check comes first.
        assertEquals(ValidationResult.ProfileIdMissing, result { profileId = ""; serverKey = null })
        assertEquals(ValidationResult.ServerKeyMissing, result { serverKey = null })
        assertEquals(ValidationResult.CartDescriptionMissing, result { cartDescription = "" })
        // DIRHAM is refused as a currency code, and 10.0.0, with only three parts, is refused as
        // an IP.
        assertEquals(ValidationResult.CurrencyCodeInvalid(false), result { currencyCode = "DIRHAM" })
        assertEquals(ValidationResult.AmountInvalid, result { amount = 0.0 })
        assertEquals(ValidationResult.CustomerIpInvalid, result { customerIp = "10.0.0" })
        assertEquals(ValidationResult.MerchantCountryInvalid(false), result { merchantCountry = "XX" })
    }

    @Test
    fun detailsRulesDependOnTokenAndFlags() {
        assertEquals(ValidationResult.BillingCityMissing(true), result { billingDetails = TestConfigs.address().copy(city = "") })
        // a token without 3-D Secure needs no billing details, and shown billing fields are asked for later
        assertEquals(ValidationResult.Valid, result { billingDetails = null; token = "tok" })
        assertEquals(ValidationResult.Valid, result { billingDetails = null; showBillingInfo = null })
        assertEquals(ValidationResult.ShippingNameMissing(true), result { shippingDetails = TestConfigs.address(null) })
        // Asking for 3-D Secure without savedCardInfo fails with SavedCardMissing.
        assertEquals(ValidationResult.SavedCardMissing, result { request3DS = true })
        // Calling validate with the alternative-method flag makes the valid configuration fail,
        // because it lists no alternative methods.
        val validator = PaymentDetailsValidator(TestConfigs.valid())
        validator.validate(isAlternativePaymentMethodRequired = true)
        assertEquals(ValidationResult.AlternativePaymentMethodsMissing, validator.getValidationResult())
    }

    @Test
    fun discountRules() {
        fun discount(cards: List<String> = listOf("4111"), value: Double = 10.0, title: String = "off", percent: Boolean = true) =
            result { cardDiscount = listOf(PaymentSdkCardDiscount(cards, value, title, percent)) }
        // A prefix of 411 fails where 4111 passes.
        assertEquals(ValidationResult.DiscountCardsInvalid(true), discount(cards = listOf("411")))
        assertEquals(ValidationResult.DiscountTitleInvalid(true), discount(title = " "))
        assertEquals(ValidationResult.DiscountValueInvalid, discount(value = 100.0))
        // A fixed discount is compared with the amount 50.0: a discount equal to it fails, and
        // 49.99 passes.
        assertEquals(ValidationResult.DiscountValueInvalid, discount(value = 50.0, percent = false))
        assertEquals(ValidationResult.Valid, discount(value = 49.99, percent = false))
    }

    @Test
    fun billingShippingValidatorReportsTheLastFailingField() {
        // A FR address with no phone, on the shipping validator: the result names the phone rule,
        // in line with the last failing check being the one reported.
        val zipless = TestConfigs.address().copy(countryCode = "FR", phone = null)
        val shipping = BillingShippingValidator(zipless, true)
        assertFalse(shipping.validate())
        assertEquals(ValidationResult.ShippingPhoneMissing(true), shipping.getResult())
        // A GI address with the zip GX11 1AA passes the billing checks.
        val fixedZip = BillingShippingValidator(TestConfigs.address().copy(countryCode = "GI", zip = "GX11 1AA"), false)
        assertTrue(fixedZip.validate())
        // Both the email without a domain and the missing city fail, but the email rule is the one
        // reported.
        val badEmail = BillingShippingValidator(TestConfigs.address().copy(email = "sara@", city = null), false)
        assertFalse(badEmail.validate())
        assertEquals(ValidationResult.BillingEmailMissing(false), badEmail.getResult())
        // A null address fails outright.
        assertFalse(BillingShippingValidator(null, false).validate())
    }
}
