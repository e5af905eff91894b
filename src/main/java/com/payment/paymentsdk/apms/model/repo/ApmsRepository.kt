/*
 * Gives the APM screens a repository whose behaviour all comes from BaseRepository, built with the
 * given encryptor.
 */
package com.payment.paymentsdk.apms.model.repo

import com.payment.paymentsdk.sharedclasses.base.BaseRepository
import com.payment.paymentsdk.sharedclasses.utils.AesEncryptor

class ApmsRepository(
    encryptor: AesEncryptor
) : BaseRepository(encryptor)
