/*
 * Shows an error dialog that cannot be cancelled, so its only exit is the OK button, which closes
 * the dialog and ends the activity.
 */
package com.payment.paymentsdk.helper.utilities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

import com.payment.paymentsdk.R

fun showErrorDialog(activity: Activity, msg: String) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.payment_sdk_error_validation_title)
        .setMessage(msg)
        .setCancelable(false)
        .setPositiveButton(R.string.payment_sdk_ok) { di, _ -> di.dismissAndFinish(activity) }
        .show()
}

private fun DialogInterface.dismissAndFinish(activity: Activity) {
    // The dialog is dismissed before finish so that it is not left attached to a window that is
    // being destroyed.
    dismiss()
    activity.finish()
}
