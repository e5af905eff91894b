package com.payment.paymentsdk.creditcard.viewmodel

import com.payment.paymentsdk.sharedclasses.model.ApiResult

/** The card screen's payment state: the states of [ApiResult]. */
typealias TransactionState = ApiResult
