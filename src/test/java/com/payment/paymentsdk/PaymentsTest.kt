/*
 * Runs whole payment flows end to end through MerchantExample against the gateway started for each
 * test by the StandInGateway rule. Each pay call returns one summary string, such as "finished:
 * …", "error: …", "cancelled" or "nothing", so the assertions check its text for approval status,
 * tokens, cart id and error codes. Some calls pass a hook that receives the current screen; the
 * hook can inspect or click views before the payer lambda completes the step. The flows covered
 * are alternative methods, recurring tokens, cards with and without 3-D Secure, Samsung Pay,
 * discounts with a country choice, and validation failures.
 */
package com.payment.paymentsdk

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.payment.paymentsdk.creditcard.view.CountryPickerSheet
import com.payment.paymentsdk.creditcard.view.CreditCardFragment
import com.payment.paymentsdk.creditcard.view.DiscountTitlesSheet
import com.payment.paymentsdk.integrationmodels.PaymentSdkCardDiscount
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.tokenizationpayment.view.TokenizationFragment
import example.MerchantExample
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    /**
     * The rule loads the gateway from its data file before each test and closes it afterwards, so
     * every test starts from the same gateway data.
     */
    @get:Rule
    val gateway = TestConfigs.StandInGateway()

    /**
     * Uses the server and client keys that the queries in this file also send, so payments and
     * queries act on the same gateway profile, 4242.
     */
    private fun config() = TestConfigs.valid().apply {
        serverKey = "SKEY-EXAMPLE-4242"
        clientKey = "CKEY-EXAMPLE-4242"
    }

    @Test
    fun alternativeMethodPassesTheGatewayPageToAnApprovedResult() {
        val received = MerchantExample.pay("apms", config().apply { alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY) })
        // The summary is also the assertion message, so a failure shows what the flow actually
        // returned.
        assertTrue(received, received.startsWith("finished: PaymentSdkTransactionDetails(transactionReference=TST"))
        assertTrue(received, received.contains("cartID=cart-1") && received.contains("responseStatus=A"))
    }

    @Test
    fun turningTheScreenStartsNoSecondPayment() {
        val apms = config().apply { alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY) }
        // Each of the three flows runs with turned = true and must still end approved.
        for ((flow, config) in listOf("apms" to apms, "recurring" to config().apply { token = "TOK-4242-0001" }, "samsungpay" to config())) {
            val received = MerchantExample.pay(flow, config, turned = true)
            assertTrue(received, received.contains("responseStatus=A"))
        }
        // one payment each: the gateway holds no fourth transaction
        assertEquals("error: code=4 message=Transaction not found", MerchantExample.query(
            PaymentSDKQueryConfiguration("SKEY-EXAMPLE-4242", "CKEY-EXAMPLE-4242", "AE", "4242", "TST2612100003")))
    }

    @Test
    fun recurringPaymentNeedsAKnownToken() {
        // A token that the gateway holds for this profile is approved and echoed back in the
        // details; an unknown token comes back as gateway error 7.
        val approved = MerchantExample.pay("recurring", config().apply { token = "TOK-4242-0001" })
        assertTrue(approved, approved.contains("token=TOK-4242-0001") && approved.contains("responseMessage=Authorised"))
        assertEquals("error: code=7 message=The token is not valid for this profile",
            MerchantExample.pay("recurring", config().apply { token = "TOK-4242-9999" }))
    }

    @Test
    fun cardPaymentsAreDecidedByTheCard() {
        // The fields both cards share; each payment below adds its own card number, and only the
        // first one asks to save the card.
        val card = mapOf("expiryMonth" to "12", "expiryYear" to "30", "holderName" to "Sara Ali", "cvv" to "123")
        val saved = MerchantExample.pay("card", config(), payer = MerchantExample.cardPayer(card + ("cardNumber" to "4111 1111 1111 1111") + ("saveCard" to "true")))
        assertTrue(saved, saved.contains("responseStatus=A"))
        // Reads the token that was issued for the saved card, up to the next comma in the summary;
        // !! fails the test if no token was returned.
        val token = Regex("token=(TOK-[^,]+)").find(saved)!!.groupValues[1]
        // Paying again with that token in the recurring flow must succeed, and the summary lists
        // the token just before the status.
        assertTrue(MerchantExample.pay("recurring", config().apply { this.token = token }).contains("token=$token, responseStatus=A"))
        // this card needs 3-D Secure: the payer passes the gateway's page first
        val secure = MerchantExample.pay("card", config(), payer = MerchantExample.cardPayer(card + ("cardNumber" to "4000000000000002")))
        assertTrue(secure, secure.contains("responseStatus=A"))
    }

    @Test
    fun samsungPayPaysWithTheWalletsToken() {
        val received = MerchantExample.pay("samsungpay", config())
        assertTrue(received, received.startsWith("finished:") && received.contains("responseStatus=A"))
    }

    @Test
    fun cardScreenShowsAllDiscountsAndTakesThePickedCountry() {
        // Three discounts make the card screen offer a "See all" link with a count, and billing
        // info is shown so that a country field exists.
        val config = config().apply {
            showBillingInfo = true
            cardDiscount = listOf("5% off", "10% off", "Free delivery").map { PaymentSdkCardDiscount(listOf("4111"), 5.0, it, true) }
        }
        val pay = MerchantExample.cardPayer(mapOf("cardNumber" to "4111111111111111", "expiryMonth" to "12", "expiryYear" to "30", "cvv" to "1"))
        // Makes the checks run only once, because the hook can be called more than once and the
        // checks expect the card form on the first call; pay(screen) runs on every call.
        var checked = false
        val received = MerchantExample.pay("card", config) { screen ->
            if (!checked) {
                val fragment = (screen as FragmentActivity).supportFragmentManager.fragments.single() as CreditCardFragment
                screen.findViewById<TextView>(R.id.payment_sdk_discount_see_all).apply { assertEquals("See all (3)", text) }.performClick()
                val country = screen.findViewById<TextView>(R.id.payment_sdk_country).apply { performClick() }
                // Idles the main looper so the two sheets opened by the clicks are attached before
                // they are looked up by tag.
                shadowOf(Looper.getMainLooper()).idle()
                val sheet = fragment.childFragmentManager.findFragmentByTag("discounts") as DiscountTitlesSheet
                assertEquals(3, sheet.requireView().findViewById<RecyclerView>(R.id.payment_sdk_recyclerView).adapter!!.itemCount)
                (fragment.childFragmentManager.findFragmentByTag("billing") as CountryPickerSheet).onSelected("France")
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals("France", country.text.toString())
                assertEquals("FR", country.tag)
                checked = true
            }
            pay(screen)
        }
        // checked being true proves that the hook ran its checks in a flow that ended approved.
        assertTrue(received, checked && received.contains("responseStatus=A"))
    }

    @Test
    fun invalidConfigurationReturnsAValidationError() {
        // Alternative methods with none listed, and recurring without a cart id, both fail
        // validation, reported as code -1 with the rule's name.
        assertEquals("error: code=-1 message=Invalid configuration: AlternativePaymentMethodsMissing",
            MerchantExample.pay("apms", config()))
        assertEquals("error: code=-1 message=Invalid configuration: CartIdMissing",
            MerchantExample.pay("recurring", config().apply { cartId = null }))
    }

    @Test
    fun backOnTheGatewayPageCancelsOnlyWithNoScreenBelow() {
        val config = config().apply { alternativePaymentMethods = listOf(PaymentSdkApms.VALU) }
        // The hook presses back only while the gateway web view is on screen; on this flow that
        // ends the payment as cancelled.
        assertEquals("cancelled", MerchantExample.pay("apms", config) { screen ->
            screen.findViewById<View>(R.id.payment_sdk_web_view)?.let { screen.onBackPressed() }
        })
        // the recurring flow adds its gateway page over its own screen: back shows that screen again
        assertEquals("nothing", MerchantExample.pay("recurring", config().apply { token = "TOK-4242-0002" }) { screen ->
            screen.findViewById<View>(R.id.payment_sdk_web_view)?.let {
                screen.onBackPressed()
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue((screen as FragmentActivity).supportFragmentManager.fragments.single() is TokenizationFragment)
                // After back, the flow is ended by finishing the activity by hand, which gives the
                // "nothing" summary instead of a cancel.
                screen.finish()
            }
        })
    }
}
