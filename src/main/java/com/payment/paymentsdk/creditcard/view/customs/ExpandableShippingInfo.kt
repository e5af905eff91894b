package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.extensions.setVisibility

/**
 * The shipping details under a title that shows or hides them.
 */
class ExpandableShippingInfo(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_expandable_shipping, this, true)
        val details = findViewById<LinearLayout>(R.id.payment_sdk_shipping_details)
        findViewById<View>(R.id.payment_sdk_shipping_title).setOnClickListener { toggleDetails(details, this) }
    }

    companion object {
        /** Shows the shipping details when hidden, hides them when shown. */
        @JvmStatic
        fun toggleDetails(details: LinearLayout, view: ExpandableShippingInfo): Any =
            details.setVisibility(details.visibility != View.VISIBLE)
    }
}
