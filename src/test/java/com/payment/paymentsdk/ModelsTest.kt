/*
 * Checks two model behaviours under Robolectric. A fully populated merchant configuration, written
 * into a Parcel and read back, must equal the original. The currency localizer must map a known
 * code to its localized symbol, pass an unknown code through unchanged, and turn null into an
 * empty string.
 */
package com.payment.paymentsdk

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.payment.paymentsdk.helper.utilities.CurrencyLocalizer
import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.integrationmodels.PaymentSdkCardApproval
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.save_cards.entities.PaymentSDKSavedCardInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ModelsTest {

    @Test
    fun configurationSurvivesAParcelRoundTrip() {
        // Sets the optional fields as well, so that the round trip also covers alternative
        // methods, the saved card, card approval and 3-D Secure.
        val config = TestConfigs.valid().apply {
            alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY, PaymentSdkApms.VALU)
            savedCardInfo = PaymentSDKSavedCardInfo("4111 11## #### 1111", "visa")
            cardApproval = PaymentSdkCardApproval("https://merchant.test/approve", 6, true)
            request3DS = true
        }
        val parcel = Parcel.obtain()
        parcel.writeParcelable(config, 0)
        // Rewinds to the start before reading; otherwise readParcelable would begin after the data
        // just written.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<PaymentSdkConfigurationDetails>(javaClass.classLoader)
        assertEquals(config, copy)
        parcel.recycle()
    }

    @Test
    @Config(qualifiers = "ar")
    fun currencyLocalizerLocalizesKnownCodesOnly() {
        val localizer = CurrencyLocalizer(ApplicationProvider.getApplicationContext())
        // The lowercase "aed" still matches, so the code's case does not stop the lookup.
        assertEquals("د.إ", localizer.localizeCurrency("aed"))
        assertEquals("XYZ", localizer.localizeCurrency("XYZ"))
        assertEquals("", localizer.localizeCurrency(null))
    }
}
