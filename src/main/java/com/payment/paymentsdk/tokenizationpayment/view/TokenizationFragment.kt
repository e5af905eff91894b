/*
 * Runs one tokenization payment screen and reacts to what the view model reports. When the view is
 * created, it gives device info to the view model and subscribes to the view model's LiveData
 * streams. On a first creation it also passes in a request builder made from the "ptConfig"
 * argument. The loading stream shows or hides the progress bar, and network or generic errors show
 * short toasts. Success and error bodies go to the base class's return methods, and a redirect
 * opens D3sFragment on top of this screen.
 */
package com.payment.paymentsdk.tokenizationpayment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.R
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.tokenizationpayment.model.repo.TokenizationRepository
import com.payment.paymentsdk.tokenizationpayment.viewmodel.TokenizationViewModel
import com.payment.paymentsdk.tokenizationpayment.viewmodel.factory.TokenizationViewModelFactory
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import com.payment.paymentsdk.d3s.view.D3sFragment

/**
 * @suppress
 * */
class TokenizationFragment : BasePaymentFragment() {
    /**
     * The view model is scoped to this fragment, so it survives recreation. It is created through
     * the factory on first access.
     */
    private val viewModel: TokenizationViewModel by viewModels { createViewModelFactory() }

    private lateinit var loadingProgressBar: ProgressBar
    /**
     * The argument is read once and kept. It is null when the fragment was made without
     * newInstance.
     */
    private val configDetails: PaymentSdkConfigurationDetails? by lazy {
        arguments?.getParcelable("ptConfig")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sam_pay, container, false)
        // Device info is sent again on every view creation, before the observers are attached.
        // Missing plugin fields become empty strings.
        viewModel.setDeviceInfo(
            helper.createDeviceInfo(
                pluginName = configDetails?.pluginName.orEmpty(),
                pluginVersion = configDetails?.pluginVersion.orEmpty()
            )
        )
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and resubscribe on the next view.
        observeViewModel()
        // The configuration is required here. A fragment created without the "ptConfig" argument
        // throws at this point, so create it through newInstance. Only the first view sends the
        // request; a recreated one keeps the payment that the kept ViewModel has under way.
        if (savedInstanceState == null) viewModel.setRequestBuilder(viewModel.createRequestBuilder(configDetails!!))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar is assigned here, after onCreateView has attached the observers. This works
        // because LiveData delivers to viewLifecycleOwner only once it is started, which comes
        // after this method. An earlier delivery would hit an uninitialized lateinit.
        loadingProgressBar = view.findViewById(R.id.progress_bar)
    }

    private fun observeViewModel() {
        viewModel.networkErrorLiveData.observe(viewLifecycleOwner, ::networkErrorCallback)
        viewModel.redirectLiveData.observe(viewLifecycleOwner, ::redirectCallback)
        viewModel.successLiveData.observe(viewLifecycleOwner, ::successCallback)
        viewModel.genericErrorLiveData.observe(viewLifecycleOwner, ::genericErrorCallback)
        viewModel.errorResponseLiveData.observe(viewLifecycleOwner, ::errorResponseCallback)
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ::loadingVisibilityCallback)
    }

    /**
     * The encryptor takes the auth token that SdkSettings holds when the view model is first
     * requested, not a later value.
     */
    private fun createViewModelFactory(): TokenizationViewModelFactory =
        TokenizationViewModelFactory(
            TokenizationRepository(AesEncryptor(SdkSettings.accessor.authToken))
        )

    /**
     * The boolean value is ignored, so any emission shows the network toast, even false.
     */
    private fun networkErrorCallback(isVisible: Boolean) {
        showNetworkError()
    }

    private fun redirectCallback(body: TransactionResponseBody) {
        navigateToRedirect(body)
    }

    /**
     * The body is asserted non-null, so a null emission throws a NullPointerException instead of
     * returning a response.
     */
    private fun successCallback(body: TransactionResponseBody?) {
        returnResponse(body!!)
    }

    /**
     * As with network errors, the emitted value is ignored and any emission shows the toast.
     */
    private fun genericErrorCallback(isVisible: Boolean) {
        showGenericError()
    }

    private fun errorResponseCallback(body: ErrorResponseBody) {
        returnErrorResponse(body)
    }

    private fun loadingVisibilityCallback(isVisible: Boolean) {
        setLoadingVisible(isVisible)
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        loadingProgressBar.isVisible = isVisible
    }

    private fun showGenericError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.payment_sdk_error_generic),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showNetworkError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.payment_sdk_error_network),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun navigateToRedirect(body: TransactionResponseBody) {
        // profileId is null if no configuration was passed. The redirect URL, return value and
        // transaction reference come straight from the response.
        showFragment(
            D3sFragment.newInstance(
                profileId = configDetails?.profileId,
                redirectionUrl = body.redirectUrl,
                returnX = body.returnX,
                transactionReference = body.tranRef
            )
        )
    }

    private fun showFragment(fragment: Fragment) {
        // The new fragment is added over the activity's content view rather than replacing it, so
        // this fragment stays underneath. The back-stack entry lets Back remove D3sFragment again.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        transaction.add(android.R.id.content, fragment, "")
        transaction.commit()
    }

    companion object {
        /***
         * @suppress
         * */
        fun newInstance(ptConfig: PaymentSdkConfigurationDetails) = TokenizationFragment().apply {
            // The key must match the one configDetails reads, or the forced unwrap in onCreateView
            // will fail.
            val bundle = Bundle()
            bundle.putParcelable("ptConfig", ptConfig)
            arguments = bundle
        }
    }
}
