package com.payment.paymentsdk.integrationmodels

import com.payment.paymentsdk.sharedclasses.base.BaseBillingShippingDetails
import com.payment.paymentsdk.sharedclasses.model.request.CustomerDetails

/** The billing details as the request's customer, seen from [ip]. */
fun BaseBillingShippingDetails.customerDetails(ip: String?): CustomerDetails = toShippingDetails().copy(ip = ip)

fun BaseBillingShippingDetails.toShippingDetails(): CustomerDetails =
    CustomerDetails(name, email, phone, addressLine, city, state, countryCode, zip)
