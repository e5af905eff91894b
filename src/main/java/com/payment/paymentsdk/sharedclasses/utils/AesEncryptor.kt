/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of the
 * constructor key, and returns the ciphertext as an octet-stream OkHttp request body. A
 * 16-character random prefix is put in front of the plaintext and also serves as the IV.
 */
package com.payment.paymentsdk.sharedclasses.utils

import android.util.Base64

import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AesEncryptor(private val key: String) {
    fun encrypt(plainText: String): RequestBody? {
        // Generate random IV
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val ivString = Base64.encodeToString(iv, Base64.DEFAULT)
        // Base64.DEFAULT turns 16 random bytes into 24 characters plus a newline, so taking the
        // first 16 is always in range, and their 16 ASCII bytes fit the 16-byte IV that CBC
        // requires.
        val truncatedIv = ivString.substring(0, 16)

        // Concatenate IV with plaintext
        val dataToEncrypt = truncatedIv + plainText

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // AES accepts only 16-, 24- or 32-byte keys, so any other key length makes cipher.init
        // throw.
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        // The same string (truncatedIv) also provides the IvParameterSpec bytes
        val ivSpec = IvParameterSpec(truncatedIv.toByteArray(Charsets.UTF_8))

        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
        val encryptedBytes = cipher.doFinal(dataToEncrypt.toByteArray(Charsets.UTF_8))

        return encryptedBytes?.toRequestBody("application/octet-stream".toMediaTypeOrNull())
    }
}
