package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.d3s.model.responsewrappers.deliver
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import kotlinx.coroutines.launch

internal class D3sViewModel(
    private val repository: D3sRepository
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<TransactionResponseBody>()

    fun submitRequest(
        transactionRef: String?,
        profileId: String?,
    ) {
        viewModelScope.launch {
            // postValue delivers on the main thread; if two results arrive before delivery,
            // observers see only the latest. Each outcome goes to the LiveData observed for it.
            progressLiveData.postValue(true)
            repository.queryTransaction(transactionRef!!, profileId!!).deliver(
                success = resultLiveData::postValue,
                error = dataLiveData::postValue,
                networkError = { networkErrorLiveData.postValue(true) },
                unknownError = { errorLiveData.postValue(true) }
            )
            progressLiveData.postValue(false)
        }
    }
}
