package samsungwallet

import java.util.UUID

/**
 * Stand-in for the phone's Samsung Pay wallet, a device service that can't be had here: asked to
 * pay an amount, it hands a one-time payment token, as the wallet does once the payer confirms.
 */
object SamsungPayWallet {
    fun requestToken(amount: Double?, currency: String?): String = "SPAY-$currency-$amount-${UUID.randomUUID()}"
}
