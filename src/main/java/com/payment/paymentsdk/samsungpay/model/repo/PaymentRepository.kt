/*
 * Samsung Pay's repository; it adds nothing to BaseRepository and passes the encryptor it gets to
 * the base.
 */
package com.payment.paymentsdk.samsungpay.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

class PaymentRepository(encryptor: AesEncryptor) : BaseRepository(encryptor)
