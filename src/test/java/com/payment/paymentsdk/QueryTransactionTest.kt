/*
 * Checks the query flow, which looks up an earlier transaction by its reference through
 * MerchantExample, against the gateway from the StandInGateway rule, and reports the outcome as
 * one summary string. The cases are a found transaction, gateway errors for another profile's
 * reference, a wrong key and another region, a network failure shown as a toast, and an error
 * dialog when no callback is set.
 */
package com.payment.paymentsdk

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import example.MerchantExample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class QueryTransactionTest {
    @get:Rule
    val gateway = TestConfigs.StandInGateway()

    /**
     * The defaults match a transaction in the gateway data for profile 4242 in region ae; each
     * test overrides one argument to reach one failure.
     */
    private fun query(serverKey: String = "SKEY-EXAMPLE-4242", tranRef: String = "TST2612000001", country: String = "ae") =
        MerchantExample.query(PaymentSDKQueryConfiguration(serverKey, "CKEY-EXAMPLE-4242", country, "4242", tranRef))

    @Test
    fun knownTransactionReachesTheCallback() {
        val received = query()
        assertTrue(received, received.startsWith("result: TransactionResponseBody(tranRef=TST2612000001"))
        assertTrue(received, received.contains("responseMessage=Authorised"))
    }

    @Test
    fun gatewayErrorsReachTheCallback() {
        // another profile's transaction, a wrong server key, then another region's gateway
        assertEquals("error: code=4 message=Transaction not found", query(tranRef = "TST2612000002"))
        assertTrue(query(serverKey = "SKEY-OTHER").startsWith("error: code=1 message=Authentication failed"))
        assertTrue(query(country = "SA").startsWith("error: code=1 message=Authentication failed"))
    }

    @Test
    fun networkFailureToasts() {
        // Points the SDK at a local port where nothing is expected to listen, so the request fails
        // to connect; the rule's after() clears the setting again.
        System.setProperty(DependencyContainer.GATEWAY_URL_SETTING, "http://127.0.0.1:1/%s/")
        assertEquals("toast: Please check your network connection", query())
    }

    @Test
    fun missingCallbackShowsTheErrorDialog() {
        // With no callback the activity reports through an alert dialog; idling runs the pending
        // main-thread work so the dialog exists before it is read.
        QuerySdkActivity.mCallback = null
        val intent = Intent(ApplicationProvider.getApplicationContext(), QuerySdkActivity::class.java)
            .putExtra("configData", PaymentSDKQueryConfiguration("SKEY-EXAMPLE-4242", "CKEY-EXAMPLE-4242", "AE", "4242", "TST2612000001"))
        Robolectric.buildActivity(QuerySdkActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("No payment callback was given", dialog.message.toString())
    }
}
