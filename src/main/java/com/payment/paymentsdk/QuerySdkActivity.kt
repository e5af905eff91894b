/*
 * Runs a transaction lookup on its own screen and reports the outcome through a callback held in
 * static companion state. queryTransaction stores that callback and starts the activity with the
 * configuration as a parcelable extra. onCreate saves the server key, the fitted client key and
 * the region into shared settings, then registers observers and submits the reference and profile
 * ID to the view model. The view model is created lazily on first access in observeViewModel, so
 * its repository reads an auth token that has already been set. Each LiveData outcome goes to a
 * companion handler that calls the callback and/or finishes the activity.
 */
package com.payment.paymentsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.d3s.viewmodel.D3sViewModel
import com.payment.paymentsdk.d3s.viewmodel.factory.D3sViewModelFactory
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.helper.extensions.setVisibility
import com.payment.paymentsdk.helper.utilities.showErrorDialog
import com.payment.paymentsdk.integrationmodels.PaymentSDKQueryConfiguration
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import com.payment.paymentsdk.sharedclasses.SdkRegionHolder
import com.payment.paymentsdk.sharedclasses.interfaces.CallbackQueryInterface
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class QuerySdkActivity : AppCompatActivity() {


    private lateinit var progressBar: android.widget.ProgressBar


    @Keep
    companion object {
        /**
         * Static, so it outlives the activity; each call to queryTransaction replaces the previous
         * callback.
         */
        @JvmStatic
        internal var mCallback: CallbackQueryInterface? = null

        @JvmStatic
        @SuppressLint("KotlinNullnessAnnotation")
        fun queryTransaction(context: Activity,
            ptQueryConfigurations: PaymentSDKQueryConfiguration,
            callback: CallbackQueryInterface ){
            mCallback = callback

            val intent = Intent(context, QuerySdkActivity::class.java)
                .putExtra("configData", ptQueryConfigurations)
            context.startActivity(intent)
        }

        private fun createViewModelFactory(): ViewModelProvider.Factory {
            // The auth token is read when the factory is built, so this must run after
            // assignGlobalValues has stored it.
            val repository = D3sRepository(AesEncryptor(SdkSettings.accessor.getAuthToken()))
            return D3sViewModelFactory(repository)
        }

        /*
         * The observers of the query's outcome: progress, result, the gateway's error, an unknown
         * failure and a network failure; payment.callbacks hands them out too. Each gives Unit.
         */
        @JvmStatic
        fun onProgress(activity: QuerySdkActivity, visible: Boolean): Any = activity.progressBar.setVisibility(visible)

        @JvmStatic
        fun onResult(activity: QuerySdkActivity, it: TransactionResponseBody): Any {
            // The callback is notified before finishing; if none was set, the result is dropped
            // and the activity still closes.
            mCallback?.onResult(it)
            return activity.finish()
        }

        @JvmStatic
        fun onGatewayError(activity: QuerySdkActivity, error: ErrorResponseBody?): Any {
            // A null error body does nothing and the activity stays open.
            error?.let {
                // A non-numeric code such as "E12" becomes a null code, while the message is kept.
                mCallback?.onError(PaymentSdkError(it.code?.toIntOrNull(), it.msg))
                activity.finish()
            }
            return Unit
        }

        @JvmStatic
        fun onUnknownFailure(activity: QuerySdkActivity, failed: Boolean): Any = activity.finishWithToast(failed, R.string.payment_sdk_error_generic)

        @JvmStatic
        fun onNetworkFailure(activity: QuerySdkActivity, failed: Boolean): Any = activity.finishWithToast(failed, R.string.payment_sdk_error_network)

        /** The view model's factory. */
        @JvmStatic
        fun viewModelFactoryOf(activity: QuerySdkActivity): ViewModelProvider.Factory = createViewModelFactory()

        /**
         * Adds c loop times; a loop of zero or less leaves s unchanged because the range 1..loop
         * is empty.
         */
        private fun append(s: String, c: Char, loop: Int): String {
            var result = s
            for (i in 1..loop) {
                result += c
            }
            return result
        }


        // Truncates the key, or pads it with '#', to exactly [size] characters.
        private fun transformClientKeyTo(clientKey: String, size: Int): String {
            // For example, a 3-character key with size 32 gets 29 '#' characters appended, and a
            // 40-character key keeps its first 32.
            return if (clientKey.length > size) {
                clientKey.substring(0, size)
            } else if (clientKey.length < size) {
                append(clientKey, '#', (size - clientKey.length))
            } else
                clientKey
        }


        /** Stores the keys and the region that the gateway calls after it use. */
        internal fun assignGlobalValues(ptQueryConfigurations: PaymentSDKQueryConfiguration) {
            val sdkSettings = SdkSettings.accessor
            // Both keys are asserted non-null, so a configuration missing either one throws here.
            sdkSettings.setServerKey(ptQueryConfigurations.serverKey!!)
            sdkSettings.setAuthToken(transformClientKeyTo(ptQueryConfigurations.clientKey!!, 32))
            assignSelectedRegion(ptQueryConfigurations)
        }

        private fun assignSelectedRegion(ptQueryConfigurations: PaymentSDKQueryConfiguration) {

            // The code is upper-cased first, so "sa" and "SA" both map to KSA; any unlisted or
            // empty code falls back to GLOBAL.
            SdkRegionHolder.region = (
                when (ptQueryConfigurations.merchantCountryCode.uppercase(Locale.getDefault())) {
                    "AE" -> PaymentSdkRegion.UAE
                    "EG" -> PaymentSdkRegion.EGYPT
                    "IQ" -> PaymentSdkRegion.IRAQ
                    "JO" -> PaymentSdkRegion.JORDAN
                    "SA" -> PaymentSdkRegion.KSA
                    "KW" -> PaymentSdkRegion.KUWAIT
                    "OM" -> PaymentSdkRegion.OMAN
                    else -> PaymentSdkRegion.GLOBAL
                }
            )
        }
    }

    /**
     * The factory producer runs only on first access, which happens in observeViewModel, after
     * onCreate has called assignGlobalValues.
     */
    private val viewModel: D3sViewModel by viewModels(
        factoryProducer = { viewModelFactoryOf(this) }
    )


    private val queryConfig by lazy { intent.getParcelableExtra<PaymentSDKQueryConfiguration>("configData") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_sdk)

        // A missing callback only shows a dialog; setup continues, and the later results reach no
        // callback.
        mCallback ?: run {
            val message = getString(R.string.payment_sdk_error_missing_payment_callback)
            showErrorDialog(this, message)
        }

        // Throws if the activity was started without the "configData" extra.
        assignGlobalValues(queryConfig!!)


        // Must be assigned before the observers are registered, because onProgress reads this
        // lateinit field.
        progressBar = findViewById(R.id.progressBar)

        observeViewModel()

        queryConfig?.let {
            viewModel.submitRequest(it.transactionReference,
                it.profileID)
        }
    }

    private fun observeViewModel() {
        viewModel.progressLiveData.observe(this, Observer { onProgress(this, it) })

        // A null result posted here would throw.
        viewModel.resultLiveData.observe(this, Observer { onResult(this, it!!) })
        viewModel.dataLiveData.observe(this, Observer { onGatewayError(this, it) })
        viewModel.errorLiveData.observe(this, Observer { onUnknownFailure(this, it) })
        viewModel.networkErrorLiveData.observe(this, Observer { onNetworkFailure(this, it) })
    }

    /**
     * A false flag is ignored, so these LiveData values can be false without closing the activity.
     */
    private fun finishWithToast(failed: Boolean, message: Int) {
        if (failed) {
            Toast.makeText(this,
                getString(message),
                Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
