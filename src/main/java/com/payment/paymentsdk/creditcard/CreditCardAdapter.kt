/*
 * Shows a nullable list of strings as one-line rows and passes the tapped string to a
 * SelectionListener. Each row uses the simple spinner dropdown layout, restyled with the SDK's
 * primary font colour and typeface.
 */
package com.payment.paymentsdk.creditcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.payment.paymentsdk.R
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.setSingleClick
import com.payment.paymentsdk.helper.listeners.SelectionListener

class CreditCardAdapter(private val items: List<String>?, private val listener: SelectionListener<String>) :
    RecyclerView.Adapter<CreditCardAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.support_simple_spinner_dropdown_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // text1 is the id of the row's text view in the inflated dropdown layout.
        val textView = holder.itemView.findView<TextView>(android.R.id.text1)
        textView.text = items?.get(position)

        textView.setTextColor(
            textView.context.getColor(R.color.payment_sdk_primary_font_color)
        )

        textView.typeface =
            ResourcesCompat.getFont(textView.context, R.font.payment_sdk_primary_font)

        // The string is read at tap time using the position captured when the row was bound.
        holder.itemView.setSingleClick {
            listener.onSelected(items?.get(position))
        }


    }

    /**
     * A null list counts as empty, so onBindViewHolder never runs with a null list.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    class OptionViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
