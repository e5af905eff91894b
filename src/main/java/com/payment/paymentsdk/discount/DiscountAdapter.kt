/*
 * Shows a list of strings as wrapped rows in the SDK's colour and font, and passes the tapped
 * string to a SelectionListener. Each row reuses the platform's simple spinner dropdown item
 * layout, and the adapter keeps no selection state of its own.
 */
package com.payment.paymentsdk.discount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.setClickHandler
import com.payment.paymentsdk.helper.listeners.SelectionListener

class DiscountAdapter(
    private val items: List<String>?,
    private val listener: SelectionListener<String>
) : RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>() {

    // Simple ViewHolder for RecyclerView
    class DiscountViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_simple_spinner_dropdown_item, parent, false)
        return DiscountViewHolder(v)
    }

    /**
     * A null list counts as empty, so no rows are created or bound.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        val itemView = holder.itemView

        (itemView.findView(android.R.id.text1) as TextView).apply {
            // Lets long entries wrap onto several lines instead of being cut to one.
            isSingleLine = false
            text = items?.get(position)
            setTextColor(context.getColor(R.color.payment_sdk_primary_font_color))
            typeface = ResourcesCompat.getFont(context, R.font.payment_sdk_primary_font)
        }

        // The position is captured when the row is bound, so the listener receives the string at
        // that index of items.
        itemView.setClickHandler { listener.onSelected(items?.get(position)) }
    }
}
