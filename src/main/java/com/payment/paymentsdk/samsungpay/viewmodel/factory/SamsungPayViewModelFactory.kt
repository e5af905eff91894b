/*
 * Supplies SamsungPayViewModel instances to ViewModelProvider, handing each one the repository and
 * the possibly null configuration the factory was built with.
 */
package com.payment.paymentsdk.samsungpay.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.repo.PaymentRepository
import com.payment.paymentsdk.samsungpay.viewmodel.SamsungPayViewModel
import com.payment.paymentsdk.sharedclasses.validator.PaymentDetailsValidator

class SamsungPayViewModelFactory(
    private val repo: PaymentRepository,
    private val configDataValidator: PaymentDetailsValidator,
    private val configurationDetails: PaymentSdkConfigurationDetails?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java returns a
        // SamsungPayViewModel as well. Any unrelated class falls through to the exception below.
        if (modelClass.isAssignableFrom(SamsungPayViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SamsungPayViewModel(repo,configurationDetails) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")

    }
}
