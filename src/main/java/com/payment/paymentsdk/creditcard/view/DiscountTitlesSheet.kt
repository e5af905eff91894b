/*
 * Shows a read-only bottom sheet with a list of discount titles and a close button. The titles are
 * passed in through newInstance and read back from the arguments. The dialog opens with its peek
 * height set to the full screen height. Taps on titles are received but ignored.
 */
package com.payment.paymentsdk.creditcard.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payment.paymentsdk.R
import com.payment.paymentsdk.discount.DiscountAdapter
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.setSingleClick
import com.payment.paymentsdk.helper.listeners.SelectionListener

class DiscountTitlesSheet : BottomSheetDialogFragment(), SelectionListener<String> {

    /**
     * requireArguments throws without arguments, and !! throws if the list is absent, so the sheet
     * must be created through newInstance.
     */
    private val titles: List<String> by lazy { requireArguments().getStringArrayList(titles_key)!!.toList() }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast works because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val height = resources.displayMetrics.heightPixels // Get screen height
        // Setting the peek height to the screen height lets the sheet open showing as much of the
        // list as fits, instead of a partly collapsed strip.
        dialog.behavior.peekHeight = height

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_discount_title_list, container, false
        )

        // RV + Adapter
        val adapter = DiscountAdapter(titles, this)

        view.findView<RecyclerView>(R.id.payment_sdk_recyclerView)
            .adapter = adapter

        // The close icon is the only control that dismisses the sheet, since selecting a title
        // does nothing.
        view.findView<View>(R.id.payment_sdk_iv_close).setSingleClick { dismiss() }

        return view
    }

    //nothing to do
    override fun onSelected(item: String?) {}

    companion object DiscountTitlesFactory {

        /**
         * The same key is used for writing in newInstance and reading in titles, so both must stay
         * equal.
         */
        private const val titles_key = "titles_key"

        fun newInstance(discountsTitles: List<String>): DiscountTitlesSheet {
            val fragment = DiscountTitlesSheet()
            val args = Bundle().apply {
                // A Bundle stores only ArrayList string lists, so the incoming List is copied into
                // one.
                putStringArrayList(titles_key, ArrayList(discountsTitles))
            }
            fragment.arguments = args
            return fragment
        }
    }
}
