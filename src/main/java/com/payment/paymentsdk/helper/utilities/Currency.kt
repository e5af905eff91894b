/*
 * A closed set of nine currencies, each a singleton object holding its three-letter code, so a
 * when over Currency needs no else branch.
 */
package com.payment.paymentsdk.helper.utilities

sealed class Currency(val code: String) {
    data object EGP : Currency("EGP")
    data object AED : Currency("AED")
    data object SAR : Currency("SAR")
    data object IQD : Currency("IQD")
    data object USD : Currency("USD")
    data object EUR : Currency("EUR")
    data object GBP : Currency("GBP")
    data object JOD : Currency("JOD")
    data object OMR : Currency("OMR")
}
