/*
 * Base fragment that hands payment outcomes (success, error, cancellation, validation error) to
 * the hosting activity, which must implement ActivityReturnResult or the cast throws
 * ClassCastException. Each outcome first reaches the caller and then clears the progress flag.
 * updatePaymentProgress mirrors that flag to the activity when the activity is a
 * PaymentProgressListener. The companion wraps the instance steps as static functions that take
 * the fragment as their first argument and return Any.
 */
package com.payment.paymentsdk.sharedclasses.base

import androidx.fragment.app.Fragment
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.extensions.showToast
import com.payment.paymentsdk.PaymentProgressListener
import com.payment.paymentsdk.helper.utilities.DeviceInfoProvider
import com.payment.paymentsdk.integrationmodels.PaymentSdkError
import com.payment.paymentsdk.sharedclasses.interfaces.ActivityReturnResult
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.sealed.ValidationResult
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.toPaymentSdkTransactionDetails

open class BasePaymentFragment : Fragment(), PaymentProgressListener {

    /**
     * Built on first access through requireActivity, so it throws IllegalStateException if it is
     * first read while the fragment is detached.
     */
    val helper by lazy { helperOf(this) }
    /**
     * Starts as true, so the payment counts as in progress until an outcome or a stop clears it.
     */
    private var paymentInProgress = true

    companion object {
        fun helperOf(fragment: BasePaymentFragment): DeviceInfoProvider =
            DeviceInfoProvider(fragment.requireActivity())

        /*
         * The payment handler's own steps as payment.callbacks hands them out: what a screen
         * observes (the on… functions) and what it supplies (the others).
         */
        @JvmStatic
        fun onPaymentInProgress(handler: BasePaymentFragment, inProgress: Boolean): Any = handler.setPaymentInProgress(inProgress)

        @JvmStatic
        fun onValidationError(handler: BasePaymentFragment, validationMsg: String): Any = handler.returnValidationError(validationMsg)

        /**
         * This wrapper forwards to the activity, while onPaymentInProgress only stores the flag
         * locally.
         */
        @JvmStatic
        fun onPaymentProgress(handler: BasePaymentFragment, inProgress: Boolean): Any = handler.updatePaymentProgress(inProgress)

        /**
         * Shows the toast only when failed is true; either way the result is Unit.
         */
        @JvmStatic
        fun onNetworkFailure(handler: BasePaymentFragment, failed: Boolean): Any = handler.toastIf(failed, R.string.payment_sdk_error_network)

        @JvmStatic
        fun onUnknownFailure(handler: BasePaymentFragment, failed: Boolean): Any = handler.toastIf(failed, R.string.payment_sdk_error_generic)

        /** A configuration found invalid goes back as a validation error named after its rule. */
        @JvmStatic
        fun onValidationResult(handler: BasePaymentFragment, result: ValidationResult): Any =
            if (result == ValidationResult.Valid) Unit else handler.returnValidationError(
                handler.getString(R.string.payment_sdk_error_validation, result.javaClass.simpleName)
            )

        /**
         * Reading helper here triggers its lazy creation, with the same attachment requirement.
         */
        @JvmStatic
        fun deviceInfoOf(handler: BasePaymentFragment): Any = handler.helper

        @JvmStatic
        fun cancelPaymentOf(handler: BasePaymentFragment): Any = handler.cancelPayment()

        @JvmStatic
        fun startPaymentProgressOf(handler: BasePaymentFragment): Any = handler.startPaymentProgress()

        @JvmStatic
        fun stopPaymentProgressOf(handler: BasePaymentFragment): Any = handler.stopPaymentProgress()

        /**
         * Returns the current flag boxed as Any; it is true until something clears it.
         */
        @JvmStatic
        fun isPaymentInProgress(handler: BasePaymentFragment): Any = handler.paymentInProgress
    }

    /**
     * Same path as the outcome methods, so an activity listening for progress is told too.
     */
    fun stopPaymentProgress() {
        updatePaymentProgress(false)
    }

    /**
     * Cancels the payment process explicitly.
     */
    fun cancelPayment() {
        (requireActivity() as ActivityReturnResult).returnCancelToTheCaller()
        // The cancellation reaches the caller before the progress flag is cleared.
        updatePaymentProgress(false)
    }

    fun startPaymentProgress() {
        updatePaymentProgress(true)
    }

    /**
     * Final, and stores the value without notifying the activity. A call coming from the activity
     * therefore cannot loop back to it.
     */
    final override fun setPaymentInProgress(paymentInProgress: Boolean) {
        this.paymentInProgress = paymentInProgress
    }
    /**
     * Returns the successful transaction response to the caller.
     *
     * @param response Response body containing transaction details.
     */
    fun returnResponse(response: TransactionResponseBody) {
        (requireActivity() as ActivityReturnResult).returnPaymentFinishedToTheCaller(
            response.toPaymentSdkTransactionDetails()
        )
        // The progress flag is cleared only after the result has been handed over.
        updatePaymentProgress(false)
    }

    /**
     * message is a string resource id that is resolved through getString.
     */
    private fun toastIf(show: Boolean, message: Int) {
        if (show) showToast(getString(message))
    }

    // Stores the state and forwards it to the hosting activity when it listens for it
    private fun updatePaymentProgress(inProgress: Boolean) {
        paymentInProgress = inProgress
        (activity as? PaymentProgressListener)?.setPaymentInProgress(inProgress)
    }

    /**
     * Returns an error response to the caller.
     *
     * @param error Error response body with code and message.
     */
    fun returnErrorResponse(error: ErrorResponseBody?) {
        (requireActivity() as ActivityReturnResult).returnErrorToTheCaller(
            PaymentSdkError(
                error?.code?.toIntOrNull(),
                error?.msg,
                error?.trace
            )
        )
        // The code is converted with toIntOrNull, so "404" becomes 404 while "E1" or a missing
        // code reaches the caller as null. A null error produces a PaymentSdkError whose fields
        // are all null.
        updatePaymentProgress(false)
    }

    /**
     * Validation failures always carry code -1 and no trace.
     */
    fun returnValidationError(validationMsg: String) {
        (requireActivity() as ActivityReturnResult).returnErrorToTheCaller(PaymentSdkError(-1, validationMsg, null))
        updatePaymentProgress(false)
    }

}
