/*
 * Turns a currency code string into a display name: the code is matched case-insensitively to a
 * Currency object, whose string resource is then resolved through the Context.
 */
package com.payment.paymentsdk.helper.utilities

import android.content.Context

import com.payment.paymentsdk.R

import java.util.Locale

class CurrencyLocalizer(private val context: Context) {

    private val currencyNames = mapOf(
        Currency.EGP to R.string.EGP,
        Currency.AED to R.string.AED,
        Currency.SAR to R.string.SAR,
        Currency.IQD to R.string.IQD,
        Currency.USD to R.string.USD,
        Currency.EUR to R.string.EUR,
        Currency.GBP to R.string.GBP,
        Currency.JOD to R.string.JOD,
        Currency.OMR to R.string.OMR
    )

    private fun getCurrencyName(currency: Currency): String {
        // Falls back to the raw code when a currency has no entry in the map, though every
        // Currency currently has one.
        return currencyNames[currency]?.let { context.getString(it) } ?: currency.code
    }

    fun localizeCurrency(validatedCurrency: String?): String {
        // A null input yields an empty string rather than a name.
        if (validatedCurrency == null) return ""

        // The root locale keeps case conversion independent of the device language, so "usd"
        // becomes "USD" and maps to Currency.USD.
        val currency = when (validatedCurrency.uppercase(Locale.ROOT)) {
            "AED" -> Currency.AED
            "EGP" -> Currency.EGP
            "EUR" -> Currency.EUR
            "GBP" -> Currency.GBP
            "IQD" -> Currency.IQD
            "JOD" -> Currency.JOD
            "OMR" -> Currency.OMR
            "SAR" -> Currency.SAR
            "USD" -> Currency.USD
            else -> return validatedCurrency
        }

        return getCurrencyName(currency)
    }
}
