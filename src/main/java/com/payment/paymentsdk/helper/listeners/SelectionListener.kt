package com.payment.paymentsdk.helper.listeners

/** Told which item of a list was picked. */
interface SelectionListener<T> {
    fun onSelected(item: T?)
}
