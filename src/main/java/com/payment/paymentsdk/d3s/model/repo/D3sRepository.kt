package com.payment.paymentsdk.d3s.model.repo

import android.util.Log
import com.google.gson.Gson
import com.payment.paymentsdk.d3s.model.responsewrappers.ResponseWrapper
import com.payment.paymentsdk.helper.extensions.toJson
import com.payment.paymentsdk.helper.retrofit.readBodyString
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import com.payment.paymentsdk.sharedclasses.model.request.QueryTransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import com.payment.paymentsdk.sharedclasses.remote.ApiService
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import retrofit2.HttpException
import java.io.IOException

internal class D3sRepository(private val encryptor: AesEncryptor) {

    /**
     * resolved once per repository. The cast throws when constructed if the provider gives
     * something other than ApiService.
     */
    private val apiService = DependencyContainer.apiServiceProvider().get() as ApiService

    suspend fun queryTransaction(transactionRef: String, cartId: String): ResponseWrapper {
        // every failure becomes a ResponseWrapper, so callers never see an exception from this
        // call.
        return try {

            // create request object
            val requestBody = QueryTransactionRequestBody(
                cartId = cartId,
                tranRef = transactionRef
            )

            // only the encrypted JSON of the request is sent.
            val response: TransactionResponseBody = apiService.queryTransaction(
                encryptor.encrypt(
                    requestBody.toJson()
                )
            )

            ResponseWrapper.SuccessResult(
                response
            )
        } catch (e: HttpException) {
            // the server answered with an error status; parse its error body
            try {
                // an empty or unparseable error body makes the !! or Gson throw, which turns into
                // UnknownErrorResult.
                val errorResponseBody =
                    Gson().fromJson(e.readBodyString(), ErrorResponseBody::class.java)
                ResponseWrapper.ErrorResult(
                    errorResponseBody!!
                )
            } catch (t: Exception) {
                ResponseWrapper.UnknownErrorResult
            }
        } catch (e: IOException) {
            // the request never completed, for example because there was no connection.
            ResponseWrapper.NetworkErrorResult
        } catch (e: Exception) {
            Log.e("TAG", e.message ?: "")
            ResponseWrapper.UnknownErrorResult
        }
    }


}
