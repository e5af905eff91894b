/*
 * Runs one alternative-payment-method payment on screen. The configuration travels in the fragment
 * arguments. On first view creation the fragment gives ApmViewModel device info and a request
 * body, and starts the payment. It then reacts to the view model's LiveData: progress toggles the
 * spinner, and a redirect opens D3sFragment over the activity content. Transaction or error
 * responses go back through returnResponse or returnErrorResponse, and network or generic errors
 * show toasts.
 */
package com.payment.paymentsdk.apms.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.apms.viewmodel.ApmViewModel
import com.payment.paymentsdk.apms.viewmodel.factory.ApmViewModelFactory
import com.payment.paymentsdk.apms.model.repo.ApmsRepository
import com.payment.paymentsdk.d3s.view.D3sFragment
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.helper.extensions.findChildView
import com.payment.paymentsdk.helper.extensions.showProgress
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

class ApmsFragment : BasePaymentFragment() {

    companion object {
        fun newInstance(ptConfig: PaymentSdkConfigurationDetails): ApmsFragment {
            val fragment = ApmsFragment()
            // The framework restores arguments when the fragment is recreated, so configDetails
            // can be read again under the same key.
            fragment.arguments = Bundle().apply { putParcelable("ptConfig", ptConfig) }
            return fragment
        }

        /** The view model's factory, made when the view model is first needed. */
        @JvmStatic
        fun viewModelFactoryOf(fragment: ApmsFragment): ApmViewModelFactory =
            ApmViewModelFactory(ApmsRepository(AesEncryptor(SdkSettings.accessor.getAuthToken())))
    }
    /**
     * Read once, on first use, and null when the fragment was not made through newInstance.
     */
    private val configDetails
            by lazy { arguments?.getParcelable<PaymentSdkConfigurationDetails>("ptConfig") }

    /**
     * The ViewModel is scoped to this fragment and outlives view recreation, and the factory runs
     * only when no instance exists yet.
     */
    private val viewModel:ApmViewModel by viewModels {
        viewModelFactoryOf(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(com.payment.paymentsdk.R.layout.fragment_sam_pay, container, false)
        // Done on every view creation, before the request body is built below. A missing
        // configuration or plugin field falls back to empty text.
        viewModel.deviceInfo = (helper.createDeviceInfo(
           configDetails?.pluginName?:"",  configDetails?.pluginVersion?:""))
        observeViewModel(view)
        // Throws if the arguments are missing. Only the first view starts the payment: a view
        // recreated with saved state keeps the payment that the kept ViewModel has under way.
        if (savedInstanceState == null) viewModel.startPayment(viewModel.createRequestBody(configDetails!!))
        return view
    }

    private fun observeViewModel(view: View) {
        // Observers are tied to the view's lifecycle, so each recreated view registers a fresh set
        // and the old ones are dropped.
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            setProgressVisible(view, it)
        }
        viewModel.redirectResponse.observe(viewLifecycleOwner    ) { launch3ds(it) }
        // The posted transaction response must be non-null, and it is handed back to the host as
        // is.
        viewModel.transactionResponse.observe(viewLifecycleOwner  ) { handleTransactionResponse(it!!) }
        viewModel.errorResponse.observe(viewLifecycleOwner) { handleErrorResponse(it) }
        viewModel.networkError.observe(viewLifecycleOwner) { showNetworkError(it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {  showGenericError(it) }
    }

    /**
     * The flag is not read, so the network-error toast appears on every emission, whether true or
     * false.
     */
    private fun showNetworkError(b:Boolean) {
        Toast.makeText(requireContext(), getString(com.payment.paymentsdk.R.string.payment_sdk_error_network), Toast.LENGTH_SHORT).show()
    }
    private fun showGenericError(b:Boolean) {
        Toast.makeText(requireContext(), getString(com.payment.paymentsdk.R.string.payment_sdk_error_generic), Toast.LENGTH_SHORT).show()

    }
    private fun setProgressVisible(view: View, it: Boolean) {
        view.findChildView(com.payment.paymentsdk.R.id.progress_bar).showProgress(it)
    }
    private fun handleTransactionResponse(response: TransactionResponseBody) {
        returnResponse(   response)
    }
    /**
     * The redirect response supplies the URL, return value and transaction reference. The profile
     * id comes from the configuration and is null if that is missing.
     */
    private fun launch3ds(it: TransactionResponseBody) {
        showFragment(
            D3sFragment.newInstance(
                configDetails?.profileId,
                it.redirectUrl,
                it.returnX,
                it.tranRef, true))
    }

    private fun handleErrorResponse(errorResponseBody: ErrorResponseBody) {
        returnErrorResponse(errorResponseBody)
    }

    /**
     * Adds the fragment over the whole activity content without removing this one and without a
     * back-stack entry, using an empty tag.
     */
    private fun showFragment(fragment:Fragment){
        requireActivity().supportFragmentManager
        .beginTransaction()
        .add(android.R.id.content, fragment,"")
        .commit()
    }
}
