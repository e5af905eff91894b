package com.payment.paymentsdk.helper.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The LiveData that the SDK's view models post their outcomes to.
 */
open class SdkLiveData<T> : MutableLiveData<T>()
