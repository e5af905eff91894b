/*
 * Starts a payment for the alternative-method screen and publishes its outcome through observable
 * fields. createRequestBody builds the request from the SDK configuration, and startPayment sends
 * it through the repository in a coroutine. onResultEvent then sorts the answer onto one of
 * several LiveData fields. progressLiveData is switched on before the request and off after the
 * result is delivered, so observers can show a loader for the whole call.
 */
package com.payment.paymentsdk.apms.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.apms.model.TransactionRequestBuilder
import com.payment.paymentsdk.apms.model.repo.ApmsRepository
import com.payment.paymentsdk.d3s.model.responsewrappers.ResponseWrapper
import com.payment.paymentsdk.d3s.model.responsewrappers.deliver
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.helper.livedata.SdkLiveData
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import kotlinx.coroutines.launch

class ApmViewModel(private val repository: ApmsRepository) : BaseViewModel() {

    val result = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<String>()
    val redirectResponse = SdkLiveData<TransactionResponseBody>()
    val transactionResponse = SdkLiveData<TransactionResponseBody?>()
    val errorResponse = SdkLiveData<ErrorResponseBody>()
    val networkError = SdkLiveData<Boolean>()

    /**
     * Returns at once; the result arrives later on the observed fields, not as a return value.
     */
    fun startPayment(requestBody: TransactionRequestBody) {

        // viewModelScope cancels this coroutine when the ViewModel is cleared, so a result that is
        // still pending is then never posted.
        viewModelScope.launch {
            progressLiveData.postValue(true)
            onResultEvent(
                result = repository.submitTransaction(requestBody)
            )
        }
    }

    /**
     * A payment that needs the payer on a gateway page comes back with its redirect URL.
     */
    private fun onResultEvent(result: ResponseWrapper) {
        // A successful answer is routed by its redirectUrl: null or "" goes to transactionResponse
        // as a finished payment, and any other value goes to redirectResponse. Gateway errors,
        // network failures and unknown failures each go to their own field.
        result.deliver(
            success = { if (it.redirectUrl.isNullOrEmpty()) transactionResponse.postValue(it) else redirectResponse.postValue(it) },
            error = errorResponse::postValue,
            networkError = { networkError.postValue(true) },
            unknownError = { errorLiveData.postValue(true) }
        )
        // Runs after deliver returns, so the loader is cleared whichever branch handled the
        // result.
        progressLiveData.postValue(false)
    }

    /**
     * Only builds the body and sends nothing; pass the result to startPayment. The APM names come
     * from the configuration's alternativePaymentMethods.
     */
    fun createRequestBody(ptConfigData: PaymentSdkConfigurationDetails): TransactionRequestBody {

        return TransactionRequestBuilder(ptConfigData)
            .setApmNames(ptConfigData.alternativePaymentMethods)
            .setDeviceInfo(deviceInfo)
            .build()
    }
}
