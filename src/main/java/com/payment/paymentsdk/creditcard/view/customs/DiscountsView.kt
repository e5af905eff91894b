/*
 * A custom frame layout that inflates the discounts layout into itself and shows up to two
 * discount titles plus a "see all" link. Every constructor calls initViews, so the three text view
 * fields are bound before setTitles or setOnSeeAllClickListener can run.
 */
package com.payment.paymentsdk.creditcard.view.customs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.payment.paymentsdk.R

class DiscountsView : FrameLayout {

    private lateinit var view: FrameLayout
    private lateinit var discount1Title: AppCompatTextView
    private lateinit var discount2Title: AppCompatTextView
    private lateinit var seeAllDiscounts: AppCompatTextView

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initViews(context)
    }
    private fun initViews(context: Context) {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, inflate returns the root it was given, so view is this
        // layout itself and the cast to FrameLayout holds.
        view = inflater.inflate(R.layout.view_discounts, this, true) as FrameLayout
        discount1Title = view.findViewById(R.id.payment_sdk_discount_title_1)
        discount2Title = view.findViewById(R.id.payment_sdk_discount_title_2)
        seeAllDiscounts = view.findViewById(R.id.payment_sdk_discount_see_all)
    }

    /**
     * An empty list throws on titles[0]. The second title is made visible only when there is a
     * second entry. The link text is formatted with the full list size: for five titles it gets 5,
     * though at most two are shown.
     */
    fun setTitles(titles: List<String>) {
        discount1Title.text = titles[0]
        if (titles.size > 1) {
            discount2Title.visibility = View.VISIBLE
            discount2Title.text = titles[1]
        }
        seeAllDiscounts.text = context.getString(R.string.payment_sdk_discount_see_all, titles.size)
    }

    fun setOnSeeAllClickListener(onClickListener: OnClickListener) {
        seeAllDiscounts.setOnClickListener(onClickListener)
    }

}
