/*
 * Lets a ViewModelProvider create a CreditCardViewModel with the repository and the nullable
 * configuration it was built with. Only the credit card view model class is supported.
 */
package com.payment.paymentsdk.creditcard.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepo
import com.payment.paymentsdk.creditcard.viewmodel.CreditCardViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator

class CreditCardViewModelFactory(
        private val repo: CreditCardRepo,
        private val configDataValidator: PaymentDetailsValidator,
        private val configData: PaymentSdkConfigurationDetails?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CreditCardViewModel::class.java)) {
            // The unchecked cast is sound because isAssignableFrom has just confirmed that T can
            // hold a CreditCardViewModel.
            return CreditCardViewModel(repo,configData) as T
        }
        // A request for any other view model class ends here with an exception.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
