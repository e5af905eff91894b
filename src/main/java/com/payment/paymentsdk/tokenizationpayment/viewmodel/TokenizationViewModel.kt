/*
 * Submits a payment that reuses a saved token and reports the result through one LiveData per
 * outcome. A caller sets the device info first, then makes a builder with createRequestBuilder and
 * may adjust it. It passes the builder to setRequestBuilder, which sends it on viewModelScope and
 * posts loading before and after the call.
 */
package com.payment.paymentsdk.tokenizationpayment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.d3s.model.responsewrappers.deliver
import com.payment.paymentsdk.helper.livedata.SdkLiveData
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.tokenizationpayment.model.TransactionRequestBuilder
import com.payment.paymentsdk.tokenizationpayment.model.repo.TokenizationRepository
import kotlinx.coroutines.launch

/**
 * Pays again with the token that an earlier payment saved.
 */
internal class TokenizationViewModel(private val repository: TokenizationRepository) : ViewModel() {
    /**
     * The two Boolean error streams are only ever posted true, so they signal an outcome rather
     * than carry detail.
     */
    val networkErrorLiveData = SdkLiveData<Boolean>()
    val redirectLiveData = SdkLiveData<TransactionResponseBody>()
    val successLiveData = SdkLiveData<TransactionResponseBody?>()
    val genericErrorLiveData = SdkLiveData<Boolean>()
    val errorResponseLiveData = SdkLiveData<ErrorResponseBody>()
    val loadingLiveData = SdkLiveData<Boolean>()

    /**
     * Read only when createRequestBuilder runs, so setting it later does not reach a builder that
     * was already made.
     */
    private var deviceInfo: PtDeviceInfo? = null

    fun setDeviceInfo(deviceInfo: PtDeviceInfo) {
        this.deviceInfo = deviceInfo
    }

    /** The configuration's token is the recurring payment's reference. */
    fun createRequestBuilder(ptConfigData: PaymentSdkConfigurationDetails) =
        TransactionRequestBuilder(ptConfigData).setReference(ptConfigData.token).setDeviceInfo(deviceInfo)

    /** Sends the request that [builder] builds. */
    fun setRequestBuilder(builder: TransactionRequestBuilder) {
        viewModelScope.launch {
            loadingLiveData.postValue(true)
            // A success with a null or empty redirectUrl is final. Otherwise the payer still has
            // to pass the gateway's page, so the response goes to redirectLiveData.
            repository.submitTransaction(builder.build()).deliver(
                success = { if (it.redirectUrl.isNullOrEmpty()) successLiveData.postValue(it) else redirectLiveData.postValue(it) },
                error = errorResponseLiveData::postValue,
                networkError = { networkErrorLiveData.postValue(true) },
                unknownError = { genericErrorLiveData.postValue(true) }
            )
            loadingLiveData.postValue(false)
        }
    }
}
