/*
 * Builds a transaction request from the stored configuration and a token value, then starts the
 * payment in the view model's coroutine scope. initiatePayment assembles the body synchronously
 * before launching, and the launched block receives both this view model and that body. The three
 * LiveData fields hold the transaction result, the loading flag and the error for observers.
 */
package com.payment.paymentsdk.samsungpay.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.payment.paymentsdk.helper.base.BaseViewModel
import com.payment.paymentsdk.integrationmodels.PaymentSdkConfigurationDetails
import com.payment.paymentsdk.samsungpay.model.TransactionRequestBuilder
import com.payment.paymentsdk.samsungpay.model.repo.PaymentRepository
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import kotlinx.coroutines.launch
import samsungpay.PaymentCoroutine

class SamsungPayViewModel(
    internal val repo: PaymentRepository,
    private val configurationDetails: PaymentSdkConfigurationDetails?
) : BaseViewModel() {

    val transactionResponse = MutableLiveData<TransactionResponseBody>()
    val isLoading = MutableLiveData<Boolean>()
    val errorResponse = MutableLiveData<ErrorResponseBody>()

    fun initiatePayment(tokenPan: String?) {
        // The configuration is nullable in the constructor but required here: when it is null, the
        // !! throws NullPointerException before any coroutine starts.
        val transactionRequestBody = createTransactionRequestBody(tokenPan, configurationDetails!!)
        // The launch is tied to viewModelScope, so the work is cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = PaymentCoroutine(this, transactionRequestBody))
    }

    /**
     * The tokenPan goes in as the transaction reference and may be null; the device info is added
     * before build.
     */
    fun createTransactionRequestBody(
        tokenPan: String?,
        ptConfigData: PaymentSdkConfigurationDetails
    ): TransactionRequestBody = TransactionRequestBuilder(ptConfigData)
        .withTransactionRef(tokenPan)
        .withDeviceInfo(deviceInfo)
        .build()

    }
