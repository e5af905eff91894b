/*
 * Supplies shared fixtures. address and valid() build a complete configuration that the tests copy
 * and then change. StandInGateway is a JUnit rule that starts a local gateway from a JSON data
 * file and points the SDK at it through a system property. The URL is a process-wide property, so
 * the rule clears it after each test, and later tests do not reach a closed gateway.
 */
package com.payment.paymentsdk

import com.payment.paymentsdk.integrationmodels.PaymentSdkCardDiscount
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import gateway.GatewayStandIn
import org.junit.rules.ExternalResource
import java.io.File

/** Made-up merchant configurations that pass every rule; tests change what they check. */
object TestConfigs {
    /**
     * Passing null as the name gives an address that fails the name rule, which ValidatorsTest
     * uses for shipping.
     */
    fun address(name: String? = "Sara Ali") =
        BaseBillingShippingDetails("Dubai", "AE", "sara@example.com", name, "+971500000000", "DU", "Street 1", null)

    fun valid() = PaymentSdkConfigurationDetails(
        profileId = "4242", serverKey = "SKEY-1234567890", clientKey = "CKEY-1234567890", cartId = "cart-1",
        cartDescription = "Books", currencyCode = "AED", amount = 50.0, customerIp = "10.0.0.1",
        merchantCountry = "AE", billingDetails = address(), shippingDetails = address(),
        showBillingInfo = false, showShippingInfo = false, forceShippingInfoValidation = true,
        cardDiscount = listOf(PaymentSdkCardDiscount(listOf("4111"), 10.0, "10% off", true)),
        pluginName = "example", pluginVersion = "1.0"
    )

    /** Runs the gateway stand-in for a test, with the SDK pointed at it. */
    class StandInGateway : ExternalResource() {
        private lateinit var gateway: GatewayStandIn

        override fun before() {
            gateway = GatewayStandIn(File("stubs/gateway/gateway-data.json"))
            System.setProperty(DependencyContainer.GATEWAY_URL_SETTING, gateway.url)
        }

        override fun after() {
            gateway.close()
            System.clearProperty(DependencyContainer.GATEWAY_URL_SETTING)
        }
    }
}
