/*
 * Turns raw card fields into a TransactionRequestBody through CreditCardRequestBuilder, using the
 * configuration given at construction and deviceInfo. It then sends the body through the
 * repository in viewModelScope. Observers of progress see true before the call and false after the
 * result is posted, and the TransactionState arrives on result.
 */
package com.payment.paymentsdk.creditcard.viewmodel

import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.creditcard.model.CreditCardRequestBuilder
import com.payment.paymentsdk.creditcard.model.repo.CreditCardRepo
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.helper.livedata.SdkLiveData
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import kotlinx.coroutines.launch

class CreditCardViewModel(
    private val repo: CreditCardRepo,
    private val configData: PaymentSdkConfigurationDetails?
) : BaseViewModel() {

    val progress = SdkLiveData<Boolean>()
    val result = SdkLiveData<TransactionState>()

    fun submitCardPayment(
        cardNumber: String,
        expYear: String,
        expMonth: String,
        holderName: String,
        cvv: String,
        isSaveCard: Boolean
    ) {
        // configData!! throws a NullPointerException here, on the caller's thread and before any
        // coroutine starts, if the view model was built with null configuration.
        val transactionBody = buildRequestBody(
            cardNumber,
            expYear,
            expMonth,
            holderName,
            cvv,
            configData!!,
            isSaveCard
        )
        // Launching in viewModelScope ties the request to the view model's lifetime. Posting the
        // result before clearing progress lets observers get the outcome before the loading state
        // ends.
        viewModelScope.launch {
            progress.postValue(true)
            result.postValue(repo.makeTransaction(transactionBody))
            progress.postValue(false)
        }
    }

    /**
     * The configuration is passed in explicitly, so this method can build a body from any non-null
     * configuration without using configData. Each field goes through its builder setter, and the
     * card holder name and the save-card flag are set last, before build.
     */
    fun buildRequestBody(
        cardNumber: String,
        expYear: String,
        expMonth: String,
        holderName: String,
        cvv: String,
        ptConfigData: PaymentSdkConfigurationDetails,
        isSaveCard: Boolean
    ): TransactionRequestBody {

        return CreditCardRequestBuilder(ptConfigData)
            .setCardNumber(cardNumber)
            .setCvv(cvv)
            .setDeviceInfo(deviceInfo)
            .setExpiryMonth(expMonth)
            .setExpiryYear(expYear)
            .setCardHolderName(holderName)
            .setSaveCard(isSaveCard)
            .build()
    }


}
