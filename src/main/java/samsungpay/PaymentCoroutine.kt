/*
 * Because it is a suspend (CoroutineScope) -> Unit, an instance can be handed to launch as its
 * block. Loading is set before the submit and cleared after whichever outcome deliver posted.
 */
package samsungpay

import com.payment.paymentsdk.d3s.model.responsewrappers.deliver
import com.payment.paymentsdk.samsungpay.viewmodel.SamsungPayViewModel
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import kotlinx.coroutines.CoroutineScope

/**
 * The work that [SamsungPayViewModel.initiatePayment] launches: submits the payment and posts its
 * outcome to the view model's LiveData.
 */
class PaymentCoroutine(
    private val viewModel: SamsungPayViewModel,
    private val requestBody: TransactionRequestBody
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.postValue(true)
        // Success posts the response as is, with no redirect check, and the two Boolean error
        // LiveData are only ever posted true.
        viewModel.repo.submitTransaction(requestBody).deliver(
            success = viewModel.transactionResponse::postValue,
            error = viewModel.errorResponse::postValue,
            networkError = { viewModel.networkErrorLiveData.postValue(true) },
            unknownError = { viewModel.errorLiveData.postValue(true) }
        )
        viewModel.isLoading.postValue(false)
    }
}
