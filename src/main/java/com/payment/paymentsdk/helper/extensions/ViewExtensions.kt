package com.payment.paymentsdk.helper.extensions

import android.view.View

/** Shows the view when [visible] is true, else removes it from the layout. */
fun View.setVisibility(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.findChildView(id: Int): View = findViewById(id)

fun View.showProgress(show: Boolean) = setVisibility(show)

fun <T : View> View.findView(id: Int): T = findViewById(id)

fun View.setClickHandler(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] on a click, ignoring clicks that follow within half a second. */
fun View.setSingleClick(action: () -> Unit) {
    var next = 0L
    setOnClickListener {
        val now = android.os.SystemClock.elapsedRealtime()
        if (now >= next) action()
        next = now + 500
    }
}
