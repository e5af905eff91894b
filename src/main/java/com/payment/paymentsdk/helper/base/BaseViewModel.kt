/*
 * Base class holding the state channels that SDK view models report through: a progress flag,
 * network and general error flags, and error response bodies, alongside optional device info.
 * Subclasses post to these channels, and the UI observes them.
 */
package com.payment.paymentsdk.helper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payment.paymentsdk.helper.livedata.SdkLiveData
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import com.payment.paymentsdk.sharedclasses.model.response.ErrorResponseBody
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class BaseViewModel : ViewModel() {
    var deviceInfo: PtDeviceInfo? = null

    val progressLiveData = MutableLiveData<Boolean>()

    val networkErrorLiveData = SdkLiveData<Boolean>()

    val errorLiveData = SdkLiveData<Boolean>()

    private val loadingLiveData = SdkLiveData<Boolean>()

    /**
     * Only this class can replace the instance. Outside code can read the reference but cannot
     * reassign it.
     */
    var dataLiveData = SdkLiveData<ErrorResponseBody?>()
        private set

    private var eventLiveData = SdkLiveData<Any>()

    private var actionLiveData = SdkLiveData<Any>()

    private var executor: Executor = Executors.newFixedThreadPool(5)

}
