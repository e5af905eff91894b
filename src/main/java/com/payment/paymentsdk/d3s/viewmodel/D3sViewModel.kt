package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.d3s.model.responsewrappers.ResponseWrapper
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import kotlinx.coroutines.launch

internal class D3sViewModel(
    private val repository: D3sRepository
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<TransactionResponseBody>()

    fun submitRequest(
        endpoint: String?,
        requestBody: String?,
    ) {
        viewModelScope.launch {
            // postValue delivers on the main thread; if two results arrive before delivery,
            // observers see only the latest. Each outcome goes to the LiveData observed for it.
            progressLiveData.postValue(true)
            when (val result = repository.queryTransaction(endpoint!!, requestBody!!)) {
                is ResponseWrapper.SuccessResult -> resultLiveData.postValue(result.body as TransactionResponseBody)
                is ResponseWrapper.ErrorResult -> dataLiveData.postValue(result.errorResponseBody)
                ResponseWrapper.UnknownErrorResult -> errorLiveData.postValue(true)
                ResponseWrapper.NetworkErrorResult -> successLiveData.postValue(true)
            }
            progressLiveData.postValue(false)
        }
    }
}
