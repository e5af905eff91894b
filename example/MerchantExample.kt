package example

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.payment.paymentsdk.PaymentSdkActivity
import com.payment.paymentsdk.QuerySdkActivity
import com.payment.paymentsdk.R
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import gateway.GatewayStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * A merchant's app in short, on Robolectric as its host: it starts the gateway stand-in, calls the
 * SDK's entry point with the inputs given in -Dexample="..." and prints what the SDK hands back.
 * See the README for the command.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantExample {

    @Test
    fun run() {
        val args = System.getProperty("example", "").split(" ").filter { it.isNotEmpty() }
        GatewayStandIn(File("stubs/gateway/gateway-data.json")).use { gateway ->
            System.setProperty(DependencyContainer.GATEWAY_URL_SETTING, gateway.url)
            println(
                when (args.firstOrNull()) {
                    "query" -> query(PaymentSDKQueryConfiguration(args[1], args[2], args[3], args[4], args[5]))
                    "apms", "recurring", "samsungpay" -> pay(args[0], configuration(args.drop(1)))
                    "card" -> pay("card", configuration(args.drop(1)), payer = cardPayer(args.drop(1).associate {
                        it.substringBefore('=') to it.substringAfter('=') }))
                    else -> "usage: query <serverKey> <clientKey> <countryCode> <profileId> <tranRef>\n" +
                        "   or: apms|recurring|samsungpay|card <name>=<value>... (the fields of\n" +
                        "       PaymentSdkConfigurationDetails; card also cardNumber, expiryMonth, expiryYear,\n" +
                        "       holderName, cvv, saveCard)"
                }
            )
        }
    }

    companion object {
        /** Queries as a merchant's activity does; returns what the callback received, or the SDK's toast. */
        fun query(config: PaymentSDKQueryConfiguration): String {
            var received = "nothing"
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            QuerySdkActivity.queryTransaction(host, config, object : CallbackQueryInterface {
                override fun onResult(transactionResponseBody: TransactionResponseBody) {
                    received = "result: $transactionResponseBody"
                }

                override fun onError(error: PaymentSdkError) {
                    received = "error: code=${error.code} message=${error.msg}"
                }
            })
            runStarted(host, QuerySdkActivity::class.java)
            return ShadowToast.getTextOfLatestToast()?.let { "toast: $it" } ?: received
        }

        /** A configuration from name=value pairs; alternativePaymentMethods takes a comma-separated list. */
        fun configuration(pairs: List<String>): PaymentSdkConfigurationDetails {
            val json = JsonObject()
            for ((name, value) in pairs.map { it.substringBefore('=') to it.substringAfter('=') }) {
                if (name == "alternativePaymentMethods") {
                    json.add(name, JsonArray().apply { value.split(',').forEach(::add) })
                } else {
                    json.addProperty(name, value)
                }
            }
            return Gson().fromJson(json, PaymentSdkConfigurationDetails::class.java)
        }

        /**
         * Pays as a merchant's activity does, the payer doing [payer] on the screen meanwhile;
         * the device turned as the screen opens if [turned]; returns what the callback received, or the SDK's toast.
         */
        fun pay(flow: String, config: PaymentSdkConfigurationDetails, turned: Boolean = false, payer: ((Activity) -> Unit)? = null): String {
            var received = "nothing"
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            val callback = object : CallbackPaymentInterface {
                override fun onPaymentFinish(paymentSdkTransactionDetails: PaymentSdkTransactionDetails) {
                    received = "finished: $paymentSdkTransactionDetails"
                }

                override fun onError(error: PaymentSdkError) {
                    received = "error: code=${error.code} message=${error.msg}"
                }

                override fun onPaymentCancel() {
                    received = "cancelled"
                }
            }
            when (flow) {
                "apms" -> PaymentSdkActivity.startAlternativePaymentMethods(host, config, callback)
                "card" -> PaymentSdkActivity.startCardPayment(host, config, callback)
                "samsungpay" -> PaymentSdkActivity.startSamsungPayment(host, config, callback)
                else -> PaymentSdkActivity.startTokenizedCardPayment(host, config, callback)
            }
            runStarted(host, PaymentSdkActivity::class.java, payer ?: ::passGatewayPage, turned)
            return ShadowToast.getTextOfLatestToast()?.let { "toast: $it" } ?: received
        }

        /**
         * The payer's browser: Robolectric's WebView loads no page, so the gateway's page is
         * fetched here and the address it returns to is handed to the screen's WebViewClient.
         */
        fun passGatewayPage(screen: Activity) {
            val web = screen.findViewById<WebView>(R.id.payment_sdk_web_view) ?: return
            val page = shadowOf(web).lastLoadedUrl ?: return
            if (web.tag == page) return
            web.tag = page
            val connection = URL(page).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val location = Uri.parse(connection.getHeaderField("Location"))
            connection.disconnect()
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
                override fun getUrl() = location
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })
        }

        /** The payer on the card screen: fills the form once, pays, then passes the gateway's page if one comes. */
        fun cardPayer(card: Map<String, String>): (Activity) -> Unit {
            var paid = false
            val fields = mapOf(
                R.id.payment_sdk_card_number to "cardNumber", R.id.payment_sdk_expiry_month to "expiryMonth",
                R.id.payment_sdk_expiry_year to "expiryYear", R.id.payment_sdk_holder_name to "holderName", R.id.payment_sdk_cvv to "cvv"
            )
            return { screen ->
                val pay = screen.findViewById<View>(R.id.payment_sdk_pay)
                if (!paid && pay != null) {
                    fields.forEach { (id, name) -> screen.findViewById<EditText>(id).setText(card[name]) }
                    screen.findViewById<CheckBox>(R.id.payment_sdk_save_card).isChecked = card["saveCard"] == "true"
                    paid = pay.performClick()
                }
                passGatewayPage(screen)
            }
        }

        /**
         * Runs the screen that [host] started until it finishes (20 s at most), with [step] in between,
         * recreating it first if [turned]; returns it.
         */
        fun <A : Activity> runStarted(host: Activity, type: Class<A>, step: (A) -> Unit = {}, turned: Boolean = false): A {
            val screen = Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup()
            if (turned) screen.recreate()
            val deadline = System.currentTimeMillis() + 20_000
            while (!screen.get().isFinishing && System.currentTimeMillis() < deadline) {
                step(screen.get())
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return screen.get()
        }
    }
}
