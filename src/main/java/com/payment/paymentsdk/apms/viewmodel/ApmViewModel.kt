package com.payment.paymentsdk.apms.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.apms.model.TransactionRequestBuilder
import com.payment.paymentsdk.apms.model.repo.ApmsRepository
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import kotlinx.coroutines.launch

class ApmViewModel(private val repository: ApmsRepository) : BaseViewModel() {

    val result = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<String>()

    fun sendTransaction(requestBody: TransactionRequestBody) {

        // Runs in viewModelScope, so the call is cancelled once the ViewModel is cleared and no
        // result is delivered after that.
        viewModelScope.launch {

            onResultEvent(
                result = repository.submitTransaction(requestBody)
            )
        }
    }

    fun createRequestBody(ptConfigData: PaymentSdkConfigurationDetails): TransactionRequestBody {

        // The builder starts from the full configuration; the APM names and device info are added
        // on top before build.
        return TransactionRequestBuilder(ptConfigData)
            .setApmNames(ptConfigData.alternativePaymentMethods)
            .setDeviceInfo(getDeviceInfo())
            .build()
    }
}
