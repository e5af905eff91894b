package com.payment.paymentsdk.d3s.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.helper.base.BaseViewModel
import kotlinx.coroutines.launch

class D3sViewModel(
    private val repository: D3sRepository
) : BaseViewModel() {

    val resultLiveData = MutableLiveData<Any>()

    fun submitRequest(
        endpoint: String?,
        requestBody: String?,
    ) {
        viewModelScope.launch {
            // postValue delivers on the main thread; if two results arrive before delivery,
            // observers see only the latest.
            resultLiveData.postValue(repository.submitRequest(endpoint, requestBody))
        }
    }
}
