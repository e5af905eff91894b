/*
 * Provides D3sViewModel instances to the lifecycle ViewModelProvider. Each instance is built
 * around the single repository that was passed to this factory.
 */
package com.payment.paymentsdk.d3s.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.d3s.model.repo.D3sRepository
import com.payment.paymentsdk.d3s.viewmodel.D3sViewModel

internal class D3sViewModelFactory(
    private val repository: D3sRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of D3sViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(D3sViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return D3sViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
