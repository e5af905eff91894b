package example

import android.app.Activity
import android.os.Looper
import com.payment.paymentsdk.QuerySdkActivity
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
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
                    else -> "usage: query <serverKey> <clientKey> <countryCode> <profileId> <tranRef>"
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

        /** Runs the screen that [host] started until it finishes (20 s at most); returns it. */
        fun <A : Activity> runStarted(host: Activity, type: Class<A>): A {
            val screen = Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()
            val deadline = System.currentTimeMillis() + 20_000
            while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return screen
        }
    }
}
