package com.payment.paymentsdk.tokenizationpayment.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

/**
 * @suppress
 * */
internal class TokenizationRepository(
    encryptor: AesEncryptor
) : BaseRepository(encryptor)
