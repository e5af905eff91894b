/*
 * Supplies ApmViewModel instances built around the given repository to ViewModelProvider, and
 * rejects requests for any other class.
 */
package com.payment.paymentsdk.apms.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.apms.model.repo.ApmsRepository
import com.payment.paymentsdk.apms.viewmodel.ApmViewModel

class ApmViewModelFactory(private val repository: ApmsRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also passes when a supertype of ApmViewModel, such as ViewModel itself, is
        // requested.
        return if (modelClass.isAssignableFrom(ApmViewModel::class.java)) {
            ApmViewModel(repository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
