package com.payment.paymentsdk.helper.utilities

import java.util.Locale

/**
 * Countries by ISO 3166 alpha-2 code, and the zip rules that depend on the country.
 */
object CountryUtils {

    private val isoCodes = Locale.getISOCountries().toSet()

    /** Country names in English, sorted, as the country picker lists them. */
    fun getCountries(): List<String> = isoCodes.map { nameOf(it) }.sorted()

    /** The code of a name from [getCountries], or null for an unknown name. */
    fun getIsoCode(countryName: String?): String? = isoCodes.firstOrNull { nameOf(it) == countryName }

    fun isValidCountryCode(countryCode: String?): Boolean = countryCode in isoCodes

    /** Countries that have no postal codes. */
    fun getCountriesWithoutZip(): List<String> = listOf(
        "AE", "AG", "AO", "AW", "BF", "BI", "BJ", "BS", "BW", "BZ", "CD", "CF", "CG", "CI", "CK", "CM",
        "DJ", "DM", "ER", "FJ", "GA", "GD", "GH", "GM", "GQ", "GY", "HK", "KI", "KM", "KN", "KP", "LC",
        "ML", "MO", "MR", "MW", "NR", "NU", "QA", "RW", "SB", "SC", "SL", "SO", "SR", "ST", "SY", "TG",
        "TK", "TL", "TO", "TV", "UG", "VU", "YE", "ZW"
    )

    /** Countries whose postal codes exist but are not needed to deliver. */
    fun getCountriesWithOptionalZip(): List<String> = listOf("BH", "EG", "IQ", "JO", "KW", "LB", "OM", "PA")

    /** Territories whose every address has the same postal code. */
    fun getFixedZipCodes(): Map<String, String> = mapOf(
        "AI" to "AI-2640", "FK" to "FIQQ 1ZZ", "GI" to "GX11 1AA", "IO" to "BBND 1ZZ",
        "PN" to "PCRN 1ZZ", "SH" to "STHL 1ZZ", "TC" to "TKCA 1ZZ", "VA" to "00120"
    )

    private fun nameOf(isoCode: String) = Locale("", isoCode).getDisplayCountry(Locale.ENGLISH)
}
