/*
 * Drives the adapters in payment.callbacks directly against real activities and fragments built by
 * Robolectric. Each adapter's integer kind selects one behaviour. QueryActivityFunction and
 * PaymentHandlerFunction take a value and act on a query activity or a payment screen.
 * PaymentActivitySupplier and PaymentHandlerSupplier return a piece of state, and
 * ActivityResultCallback passes on a result. Every callback call is recorded as a string in heard,
 * so each test ends by comparing that list with the calls it expects, in order.
 */
package com.payment.paymentsdk

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.payment.paymentsdk.creditcard.view.CreditCardFragment
import com.payment.paymentsdk.helper.utilities.DeviceInfoProvider
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.callbacks.ActivityResultCallback
import payment.callbacks.PaymentActivitySupplier
import payment.callbacks.PaymentHandlerFunction
import payment.callbacks.PaymentHandlerSupplier
import payment.callbacks.QueryActivityFunction

@RunWith(RobolectricTestRunner::class)
class PaymentCallbacksTest {
    private val heard = mutableListOf<String>()

    /**
     * Records each outcome as one line; errors carry their code and message, so the assertions can
     * tell the failing rules apart.
     */
    private val paymentCallback = object : CallbackPaymentInterface {
        override fun onPaymentFinish(paymentSdkTransactionDetails: PaymentSdkTransactionDetails) { heard += "finish" }
        override fun onError(error: PaymentSdkError) { heard += "error ${error.code} ${error.msg}" }
        override fun onPaymentCancel() { heard += "cancel" }
    }

    @Test
    fun queryActivityFunctionRunsTheActivitysObservers() {
        // The activity takes its callback from this static field, so the field is set before the
        // activity is built.
        QuerySdkActivity.mCallback = object : CallbackQueryInterface {
            override fun onResult(transactionResponseBody: TransactionResponseBody) { heard += "result ${transactionResponseBody.tranRef}" }
            override fun onError(error: PaymentSdkError) { heard += "error ${error.code} ${error.msg}" }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), QuerySdkActivity::class.java)
            .putExtra("configData", PaymentSDKQueryConfiguration("S", "C", "AE", "1", "T"))
        val activity = Robolectric.buildActivity(QuerySdkActivity::class.java, intent).setup().get()
        // From the calls below: kind 0 with false hides the progress bar, 1 hands a result body to
        // onResult, and 2 hands an error body to onError, after which the activity is finishing.
        // Kinds 3 and 4 show the generic toast and the network toast.
        fun kind(kind: Int, value: Any?) = QueryActivityFunction(activity, kind).invoke(value)
        kind(0, false)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        kind(1, TransactionResponseBody("TST1", null, null, null, null, null, null, null, null, null))
        kind(2, ErrorResponseBody("4", "Transaction not found", null))
        assertEquals(listOf("result TST1", "error 4 Transaction not found"), heard)
        assertTrue(activity.isFinishing)
        kind(3, true)
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        kind(4, true)
        assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Opens the payment activity on the card flow and idles the main looper so its fragment
     * transaction commits; single() fails unless exactly one fragment is attached.
     */
    private fun cardScreen(): Pair<PaymentSdkActivity, BasePaymentFragment> {
        PaymentSdkActivity.callback = paymentCallback
        val intent = Intent(ApplicationProvider.getApplicationContext(), PaymentSdkActivity::class.java)
            .putExtra("configData", TestConfigs.valid()).putExtra("flow", "card")
        val activity = Robolectric.buildActivity(PaymentSdkActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.fragments.single() as BasePaymentFragment
    }

    @Test
    fun paymentActivitySupplierAndResultCallbackUseTheActivity() {
        val (activity, _) = cardScreen()
        // Kinds 0 to 4 return, in order, the configuration, the flow name, the validation result,
        // the current fragment and the callback.
        val parts = (0..4).map { PaymentActivitySupplier(activity, it).invoke() }
        assertEquals(TestConfigs.valid(), parts[0])
        assertEquals("card", parts[1])
        assertSame(ValidationResult.Valid, parts[2])
        assertTrue(parts[3] is CreditCardFragment)
        assertSame(paymentCallback, parts[4])
        // Of these two results, exactly one reaches the callback as a cancel; the other adds
        // nothing to heard.
        ActivityResultCallback(0).onActivityResult(true)
        ActivityResultCallback(0).onActivityResult(false)
        assertEquals(listOf("cancel"), heard)
    }

    @Test
    fun paymentHandlerAdaptersRunTheScreensSteps() {
        val (_, screen) = cardScreen()
        // For suppliers, kind 4 reads a flag that 2 sets and 3 clears, 0 gives the device info
        // provider and 1 cancels the payment. For observers, 0 with true sets that flag, and 2
        // with false leaves it false. Kinds 3 and 4 toast the network and generic failures, 5
        // reports a validation result and 1 reports an error message.
        fun observe(kind: Int, value: Any) = PaymentHandlerFunction(screen, kind).invoke(value)
        fun supply(kind: Int) = PaymentHandlerSupplier(screen, kind).invoke()
        observe(2, false)
        assertEquals(false, supply(4))
        supply(2)
        assertEquals(true, supply(4))
        supply(3)
        assertEquals(false, supply(4))
        observe(0, true)
        assertEquals(true, supply(4))
        assertTrue(supply(0) is DeviceInfoProvider)
        observe(3, true)
        assertEquals("Please check your network connection", ShadowToast.getTextOfLatestToast())
        observe(4, true)
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast())
        // Valid passes silently; only a failing result becomes an error with code -1 and the
        // result's name after "Invalid configuration:".
        observe(5, ValidationResult.Valid)
        observe(5, ValidationResult.CartIdMissing)
        observe(1, "Card number is missing")
        supply(1)
        assertEquals(listOf("error -1 Invalid configuration: CartIdMissing", "error -1 Card number is missing", "cancel"), heard)
    }
}
