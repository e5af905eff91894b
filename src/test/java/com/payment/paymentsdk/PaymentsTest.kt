package com.payment.paymentsdk

import android.view.View
import com.payment.paymentsdk.integrationmodels.PaymentSdkApms
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import example.MerchantExample
import gateway.GatewayStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val gateway = GatewayStandIn(File("stubs/gateway/gateway-data.json"))

    @Before
    fun pointAtStandIn() {
        System.setProperty(DependencyContainer.GATEWAY_URL_SETTING, gateway.url)
    }

    @After
    fun stop() = gateway.close()

    private fun config() = TestConfigs.valid().apply {
        serverKey = "SKEY-EXAMPLE-4242"
        clientKey = "CKEY-EXAMPLE-4242"
    }

    @Test
    fun alternativeMethodPassesTheGatewayPageToAnApprovedResult() {
        val received = MerchantExample.pay("apms", config().apply { alternativePaymentMethods = listOf(PaymentSdkApms.STC_PAY) })
        assertTrue(received, received.startsWith("finished: PaymentSdkTransactionDetails(transactionReference=TST"))
        assertTrue(received, received.contains("cartID=cart-1") && received.contains("responseStatus=A"))
    }

    @Test
    fun recurringPaymentNeedsAKnownToken() {
        val approved = MerchantExample.pay("recurring", config().apply { token = "TOK-4242-0001" })
        assertTrue(approved, approved.contains("token=TOK-4242-0001") && approved.contains("responseMessage=Authorised"))
        assertEquals("error: code=7 message=The token is not valid for this profile",
            MerchantExample.pay("recurring", config().apply { token = "TOK-4242-9999" }))
    }

    @Test
    fun invalidConfigurationReturnsAValidationError() {
        assertEquals("error: code=-1 message=Invalid configuration: AlternativePaymentMethodsMissing",
            MerchantExample.pay("apms", config()))
        assertEquals("error: code=-1 message=Invalid configuration: CartIdMissing",
            MerchantExample.pay("recurring", config().apply { cartId = null }))
    }

    @Test
    fun backOnTheGatewayPageCancelsThePayment() {
        val config = config().apply { alternativePaymentMethods = listOf(PaymentSdkApms.VALU) }
        assertEquals("cancelled", MerchantExample.pay("apms", config) { screen ->
            screen.findViewById<View>(R.id.payment_sdk_web_view)?.let { screen.onBackPressed() }
        })
    }
}
