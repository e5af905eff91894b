/*
 * Shows a bottom sheet listing countries from CountryUtils and returns the tapped one to whoever
 * opened it. The sheet acts as its own SelectionListener for the list adapter. When a row is
 * tapped, it looks up the ISO code and sends a fragment result under the key passed to
 * newInstance. The caller must register a fragment result listener on that same key. The sheet
 * then closes.
 */
package com.payment.paymentsdk.creditcard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payment.paymentsdk.R
import com.payment.paymentsdk.creditcard.CreditCardAdapter
import com.payment.paymentsdk.helper.extensions.findView
import com.payment.paymentsdk.helper.extensions.setSingleClick
import com.payment.paymentsdk.helper.listeners.SelectionListener
import com.payment.paymentsdk.helper.utilities.CountryUtils

class CountryPickerSheet : BottomSheetDialogFragment(), SelectionListener<String> {

    /**
     * Read lazily from the arguments; it is null when the sheet was created without newInstance.
     */
    private val resultKey: String? by lazy { arguments?.getString("keyToListen") }

    override fun getTheme(): Int = R.style.BaseBottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.bottom_sheet_list_single_selection,
            container,
            false
        )

        val countries = CountryUtils.getCountries()
        // Passing this means a row tap calls onSelected below.
        val adapter = CreditCardAdapter(countries, this)

        view.findView<RecyclerView>(R.id.payment_sdk_recyclerView)
            .adapter = adapter

        view.findView<View>(R.id.payment_sdk_iv_close)
            .setSingleClick { dismiss() }

        return view
    }

    override fun onSelected(item: String?) {
        val selectedCountry = item

        val isoCode = CountryUtils.getIsoCode(selectedCountry)
        val key = resultKey

        // With no key, nothing is sent, but the sheet still closes.
        key?.let {
            // The value joins code and name with a comma; for example, code "AE" and name "Jordan"
            // become "AE,Jordan". A null code would be written as the text null.
            setFragmentResult(
                key,
                bundleOf("countryIso" to "${isoCode},${selectedCountry}")
            )
        }

        dismiss()
    }

    companion object CountryPickerFactory {
        /**
         * The key is kept in the fragment arguments, so a recreated sheet still knows where to
         * send its result.
         */
        fun newInstance(keyToListen: String): CountryPickerSheet {
            val fragment = CountryPickerSheet()
            val bundle = Bundle()
            bundle.putString("keyToListen", keyToListen)
            fragment.arguments = bundle

            return fragment
        }
    }
}
