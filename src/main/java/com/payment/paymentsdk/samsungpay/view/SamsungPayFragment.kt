/*
 * Starts one payment on first creation, passing what SamsungPayWallet.requestToken returns for the
 * configured amount and currency to SamsungPayViewModel. It then reflects the view model's
 * outcomes: loading toggles the progress bar, and responses, gateway errors, network failures and
 * other failures go to the base fragment's handlers. The configuration comes from the "ptConfig"
 * argument that newInstance sets.
 */
package com.payment.paymentsdk.samsungpay.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.SdkSettings
import com.payment.paymentsdk.helper.extensions.findChildView
import com.payment.paymentsdk.helper.extensions.showProgress
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.repo.PaymentRepository
import com.payment.paymentsdk.samsungpay.viewmodel.SamsungPayViewModel
import com.payment.paymentsdk.samsungpay.viewmodel.factory.SamsungPayViewModelFactory
import com.payment.paymentsdk.sharedclasses.base.BasePaymentFragment
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator
import samsungwallet.SamsungPayWallet

/**
 * Pays with the token that the phone's Samsung Pay wallet hands for this amount.
 */
class SamsungPayFragment : BasePaymentFragment() {

    /**
     * The !! throws when the fragment was not made through newInstance.
     */
    private val configDetails by lazy { requireArguments().getParcelable<PaymentSdkConfigurationDetails>("ptConfig")!! }

    /**
     * The factory is used only when no SamsungPayViewModel exists yet in the fragment's store.
     */
    private val viewModel: SamsungPayViewModel by viewModels {
        SamsungPayViewModelFactory(
            PaymentRepository(AesEncryptor(SdkSettings.accessor.getAuthToken())),
            PaymentDetailsValidator(configDetails), configDetails
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sam_pay, container, false)
        viewModel.deviceInfo = helper.createDeviceInfo(configDetails.pluginName.orEmpty(), configDetails.pluginVersion.orEmpty())
        viewModel.isLoading.observe(viewLifecycleOwner) { view.findChildView(R.id.progress_bar).showProgress(it) }
        viewModel.transactionResponse.observe(viewLifecycleOwner) { returnResponse(it) }
        viewModel.errorResponse.observe(viewLifecycleOwner) { returnErrorResponse(it) }
        viewModel.networkErrorLiveData.observe(viewLifecycleOwner) { onNetworkFailure(this, it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { onUnknownFailure(this, it) }
        // A recreated fragment has a saved state, so recreation does not start a second payment.
        // The kept view model's LiveData delivers its latest values to the new observers.
        if (savedInstanceState == null) viewModel.initiatePayment(SamsungPayWallet.requestToken(configDetails.amount, configDetails.currencyCode))
        return view
    }

    companion object {
        fun newInstance(ptConfig: PaymentSdkConfigurationDetails) = SamsungPayFragment().apply {
            arguments = Bundle().apply { putParcelable("ptConfig", ptConfig) }
        }
    }
}
