/*
 * Fragment helpers for showing short toasts and yes/no confirmation dialogs in the SDK font, and
 * for receiving results from child fragments. Result listening is bound to viewLifecycleOwner, so
 * it must be set up only after the fragment's view exists.
 */
package com.payment.paymentsdk.helper.extensions

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.payment.paymentsdk.R

fun Fragment.listenForFragmentResult(
    reqKey: String,
    callback: (Bundle) -> Unit
) {
    // Registering on childFragmentManager means only results that this fragment's children set
    // under reqKey reach the callback.
    childFragmentManager.setFragmentResultListener(
        reqKey,
        viewLifecycleOwner
    ) { _, b ->
        callback(b)
    }
}

fun Fragment.showToast(msg: String) {
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}

fun Fragment.showAlertDialog(
    title: String,
    msg: String,
    onPositiveClicked: () -> Unit
) {
    val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
        setTitle(title)
        setMessage(msg)
        setPositiveButton(R.string.payment_sdk_yes) { _, _ -> onPositiveClicked() }
        // A null listener makes "no" simply dismiss the dialog, with no callback.
        setNegativeButton(R.string.payment_sdk_no, null)
    }.create()
    dialog.show()

    // Apply the SDK font to the dialog texts and buttons once the views exist
    val font = ResourcesCompat.getFont(requireContext(), R.font.payment_sdk_primary_font)
    dialog.findViewById<TextView>(android.R.id.message)?.typeface = font
    dialog.findViewById<TextView>(R.id.alertTitle)?.typeface = font
    dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.typeface = font
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.typeface = font
}
