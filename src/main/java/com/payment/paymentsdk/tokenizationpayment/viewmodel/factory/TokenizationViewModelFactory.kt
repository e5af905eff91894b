/*
 * Lets the ViewModel provider create a TokenizationViewModel that holds the given repository.
 */
package com.payment.paymentsdk.tokenizationpayment.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.tokenizationpayment.model.repo.TokenizationRepository
import com.payment.paymentsdk.tokenizationpayment.viewmodel.TokenizationViewModel

internal class TokenizationViewModelFactory(private val repository: TokenizationRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for ViewModel or another supertype, and that
        // request still gets a TokenizationViewModel.
        if (modelClass.isAssignableFrom(TokenizationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TokenizationViewModel(repository) as T
        }
        // Any other class fails here at creation.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
