package com.payment.paymentsdk.sharedclasses.remote

import com.payment.paymentsdk.sharedclasses.model.response.TransactionResponseBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The gateway's endpoints; each body is the AES-encrypted JSON of the request.
 */
interface ApiService {
    @POST("payment/query")
    suspend fun queryTransaction(@Body body: RequestBody?): TransactionResponseBody

    @POST("payment/request")
    suspend fun submitTransaction(@Body body: RequestBody?): TransactionResponseBody
}
