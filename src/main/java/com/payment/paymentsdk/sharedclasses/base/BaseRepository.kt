/*
 * Encrypts each transaction request and posts it through an ApiService fetched once, when the
 * repository is built, from DependencyContainer, so a later region change does not reach an
 * existing repository. Every call runs inside wrap, which maps the answer or a thrown exception to
 * a ResponseWrapper, so callers get a result instead of an HTTP, I/O or other exception.
 */
package com.payment.paymentsdk.sharedclasses.base

import android.util.Log
import com.google.gson.Gson
import com.payment.paymentsdk.d3s.model.responsewrappers.ResponseWrapper
import com.payment.paymentsdk.helper.extensions.toJson
import com.payment.paymentsdk.helper.retrofit.readBodyString
import com.payment.paymentsdk.sharedclasses.di.DependencyContainer
import com.payment.paymentsdk.sharedclasses.model.request.TransactionRequestBody
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import com.payment.paymentsdk.sharedclasses.remote.ApiService
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor
import retrofit2.HttpException
import java.io.IOException

/**
 * Sends encrypted requests to the gateway and turns every outcome into a [ResponseWrapper].
 */
open class BaseRepository(protected val encryptor: AesEncryptor) {

    /**
     * resolved once per repository, for the region selected when it is made.
     */
    protected val apiService: ApiService = DependencyContainer.apiServiceProvider().get()

    /**
     * A null body fails at !! inside wrap, so it becomes UnknownErrorResult rather than a thrown
     * exception.
     */
    internal open suspend fun submitTransaction(requestBody: TransactionRequestBody?): ResponseWrapper = wrap {
        ResponseWrapper.SuccessResult(apiService.submitTransaction(encryptor.encrypt(requestBody!!.toJson())))
    }

    internal suspend fun wrap(call: suspend () -> ResponseWrapper): ResponseWrapper {
        return try {
            call()
        } catch (e: HttpException) {
            // the server answered with an error status; parse its error body
            try {
                // An empty error body makes fromJson return null; the !! then throws and the inner
                // catch answers UnknownErrorResult.
                val errorResponseBody =
                    Gson().fromJson(e.readBodyString(), ErrorResponseBody::class.java)
                ResponseWrapper.ErrorResult(
                    errorResponseBody!!
                )
            } catch (t: Exception) {
                ResponseWrapper.UnknownErrorResult
            }
        } catch (e: IOException) {
            // Reached for connection and read failures; HttpException is not an IOException, hence
            // its own earlier catch.
            ResponseWrapper.NetworkErrorResult
        } catch (e: Exception) {
            Log.e("TAG", e.message ?: "")
            ResponseWrapper.UnknownErrorResult
        }
    }
}
