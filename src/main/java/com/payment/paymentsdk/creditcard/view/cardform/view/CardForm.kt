/*
 * A vertical layout that inflates the card fields into itself. Each getter returns a field's
 * current trimmed text, or the checkbox's state, at the moment it is read. payOnDone ties a
 * field's keyboard done key to a callback.
 */
package com.payment.paymentsdk.creditcard.view.cardform.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import com.payment.paymentsdk.R
import functions.ActionCallback

/**
 * The card's fields: number, expiry month and year, holder's name, CVV, and whether to save it.
 */
class CardForm(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_card_form, this, true)
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    val cardNumber get() = text(R.id.payment_sdk_card_number)
    val expiryMonth get() = text(R.id.payment_sdk_expiry_month)
    val expiryYear get() = text(R.id.payment_sdk_expiry_year)
    val holderName get() = text(R.id.payment_sdk_holder_name)
    val cvv get() = text(R.id.payment_sdk_cvv)
    val isSaveCard get() = findViewById<CheckBox>(R.id.payment_sdk_save_card).isChecked

    /**
     * payOnDone's listener returns true only for IME_ACTION_DONE, which consumes that key after
     * running onDone. Other actions return false and keep their default handling.
     */
    companion object {
        /** The keyboard's done key on [field] runs [onDone]. */
        @JvmStatic
        fun payOnDone(onDone: ActionCallback, field: EditText): Any = field.setOnEditorActionListener { _, action, _ ->
            (action == EditorInfo.IME_ACTION_DONE).also { if (it) onDone.invoke() }
        }
    }
}
