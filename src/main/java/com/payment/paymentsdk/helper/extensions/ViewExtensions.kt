package com.payment.paymentsdk.helper.extensions

import android.view.View

/** Shows the view when [visible] is true, else removes it from the layout. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.findChildView(id: Int): View = findViewById(id)

fun View.showProgress(show: Boolean) = setVisibility(show)
