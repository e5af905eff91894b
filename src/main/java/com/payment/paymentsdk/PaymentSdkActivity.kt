/*
 * Starts a payment screen for a merchant's app and reports its outcome to the merchant's callback.
 * A start method stores the callback in the companion, then launches this activity with the
 * configuration and a flow name as Intent extras. onCreate validates the configuration, records
 * its keys for queries and adds the flow's fragment. Fragments report back through the return
 * methods, each of which calls the stored callback and finishes the activity.
 */
package com.payment.paymentsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.payment.paymentsdk.apms.view.ApmsFragment
import com.payment.paymentsdk.creditcard.view.CreditCardFragment
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkTransactionDetails
import com.payment.paymentsdk.samsungpay.view.SamsungPayFragment
import com.payment.paymentsdk.sharedclasses.interfaces.ActivityReturnResult
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackPaymentInterface
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator
import com.payment.paymentsdk.tokenizationpayment.view.TokenizationFragment

/**
 * Hosts the SDK's payment screens and hands their outcome to the merchant's callback.
 */
class PaymentSdkActivity : AppCompatActivity(), ActivityReturnResult, PaymentProgressListener {

    companion object {
        /** Held statically because the activity cannot receive the callback through the Intent. */
        @JvmStatic
        internal var callback: CallbackPaymentInterface? = null

        /**
         * paymentScreenOf treats any flow other than apms, card and samsungpay, a missing one
         * included, as recurring and shows the tokenization screen.
         */
        private const val FLOW = "flow"
        private const val FLOW_APMS = "apms"
        private const val FLOW_RECURRING = "recurring"
        private const val FLOW_CARD = "card"
        private const val FLOW_SAMSUNG_PAY = "samsungpay"

        @JvmStatic
        fun startCardPayment(context: Activity, ptConfigData: PaymentSdkConfigurationDetails, callback: CallbackPaymentInterface) =
            start(context, ptConfigData, callback, FLOW_CARD)

        @JvmStatic
        fun startSamsungPayment(context: Activity, ptConfigData: PaymentSdkConfigurationDetails, callback: CallbackPaymentInterface) =
            start(context, ptConfigData, callback, FLOW_SAMSUNG_PAY)

        @JvmStatic
        fun startAlternativePaymentMethods(context: Activity, ptConfigData: PaymentSdkConfigurationDetails, callback: CallbackPaymentInterface) =
            start(context, ptConfigData, callback, FLOW_APMS)

        /** A recurring payment with the token that the configuration holds. */
        @JvmStatic
        fun startTokenizedCardPayment(context: Activity, ptConfigData: PaymentSdkConfigurationDetails, callback: CallbackPaymentInterface) =
            start(context, ptConfigData, callback, FLOW_RECURRING)

        /*
         * The activity's parts as payment.callbacks hands them out: its configuration, its flow,
         * the configuration's validation, the flow's payment screen and the merchant's callback.
         */
        @JvmStatic
        fun configurationOf(activity: PaymentSdkActivity): PaymentSdkConfigurationDetails? = activity.intent.getParcelableExtra("configData")

        @JvmStatic
        fun flowOf(activity: PaymentSdkActivity): String? = activity.intent.getStringExtra(FLOW)

        @JvmStatic
        fun validationOf(activity: PaymentSdkActivity): ValidationResult? = PaymentDetailsValidator(configurationOf(activity)).apply {
            validate(isAlternativePaymentMethodRequired = flowOf(activity) == FLOW_APMS)
        }.getValidationResult()

        /**
         * Throws when the Intent holds no configuration, so it should be called only after
         * onCreate's check has passed.
         */
        @JvmStatic
        fun paymentScreenOf(activity: PaymentSdkActivity): Fragment = configurationOf(activity)!!.let { config ->
            when (flowOf(activity)) {
                FLOW_APMS -> ApmsFragment.newInstance(config)
                FLOW_CARD -> CreditCardFragment.newInstance(config)
                FLOW_SAMSUNG_PAY -> SamsungPayFragment.newInstance(config)
                else -> TokenizationFragment.newInstance(config)
            }
        }

        @JvmStatic
        fun callbackOf(activity: PaymentSdkActivity): CallbackPaymentInterface? = callback

        /** The result of a payment screen started for one: false when the payer left it unpaid. */
        @JvmStatic
        fun onPaymentScreenResult(paid: Boolean): Any = if (paid) Unit else callback?.onPaymentCancel() ?: Unit

        private fun start(context: Activity, ptConfigData: PaymentSdkConfigurationDetails, callback: CallbackPaymentInterface, flow: String) {
            // The callback is set before the Intent goes out, so it is in place when onCreate
            // runs; a second start replaces the first one's callback.
            this.callback = callback
            context.startActivity(
                Intent(context, PaymentSdkActivity::class.java).putExtra("configData", ptConfigData).putExtra(FLOW, flow)
            )
        }
    }

    /**
     * Set by the payment screens through PaymentProgressListener; while it is true, back does not
     * cancel.
     */
    private var paymentInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, as after a rotation, the fragment manager restores the screen added
        // before, so validating and adding again would stack a second one.
        if (savedInstanceState != null) return
        val config = configurationOf(this)
        val result = validationOf(this)
        // A missing configuration, or any result but Valid, ends the flow through onError with
        // code -1. The message names the result's class, or null when there is no result.
        if (config == null || result != ValidationResult.Valid) {
            returnErrorToTheCaller(PaymentSdkError(-1, getString(R.string.payment_sdk_error_validation, result?.javaClass?.simpleName)))
            return
        }
        // The query settings reuse the payment's keys, country and profile with an empty
        // transaction reference; each !! throws if that field is null.
        QuerySdkActivity.assignGlobalValues(
            PaymentSDKQueryConfiguration(config.serverKey!!, config.clientKey!!, config.merchantCountry!!, config.profileId!!, "")
        )
        show(paymentScreenOf(this))
    }

    private fun show(fragment: Fragment) {
        // The screen is added over the activity's content view without a back stack entry, so back
        // with only this screen shown reaches the cancel branch below.
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
    }

    override fun setPaymentInProgress(paymentInProgress: Boolean) {
        this.paymentInProgress = paymentInProgress
    }

    /**
     * Back pops a screen added over the payment's; with none left it cancels the payment unless
     * one is under way.
     */
    @Deprecated("AppCompat 1.3 has no back dispatcher callback of its own here")
    override fun onBackPressed() {
        // A screen added over the payment's with a back stack entry is popped first. Otherwise
        // back cancels, unless paymentInProgress is set, in which case it does nothing.
        if (supportFragmentManager.backStackEntryCount > 0) super.onBackPressed()
        else if (!paymentInProgress) returnCancelToTheCaller()
    }

    /**
     * Each return method first tells the stored callback, if one is set, and then finishes the
     * activity; with no callback it only finishes.
     */
    override fun returnPaymentFinishedToTheCaller(transactionDetails: PaymentSdkTransactionDetails) {
        callback?.onPaymentFinish(transactionDetails)
        finish()
    }

    override fun returnErrorToTheCaller(error: PaymentSdkError) {
        callback?.onError(error)
        finish()
    }

    override fun returnCancelToTheCaller() {
        callback?.onPaymentCancel()
        finish()
    }
}
