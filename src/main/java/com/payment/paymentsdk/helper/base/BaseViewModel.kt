package com.payment.paymentsdk.helper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.payment.paymentsdk.helper.livedata.SdkLiveData
import com.payment.paymentsdk.sharedclasses.model.request.PtDeviceInfo
import java.util.concurrent.Executor
import java.util.concurrent.Executors

open class BaseViewModel : ViewModel() {
    var deviceInfo: PtDeviceInfo? = null

    val progressLiveData = MutableLiveData<Any>()

    val successLiveData = SdkLiveData()

    val errorLiveData = SdkLiveData()

    private val loadingLiveData = SdkLiveData()

    /**
     * Readable from outside, but only this class can replace the instance.
     */
    var dataLiveData = SdkLiveData()
        private set

    private var eventLiveData = SdkLiveData()

    private var actionLiveData = SdkLiveData()

    /**
     * Each view model instance creates its own pool of five threads.
     */
    private var executor: Executor = Executors.newFixedThreadPool(5)

}
