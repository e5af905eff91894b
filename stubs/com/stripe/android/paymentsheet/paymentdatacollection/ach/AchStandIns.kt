// Stand-in for another payment library's bank account form: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet.paymentdatacollection.ach

import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments
import functions.ActionCallback

class USBankAccountFormArguments(var formArguments: FormArguments? = null)

/** Runs both actions in turn. */
fun m(first: ActionCallback, second: ActionCallback): Any? {
    first.invoke()
    return second.invoke()
}

fun c(arguments: USBankAccountFormArguments, formArguments: FormArguments): Any {
    arguments.formArguments = formArguments
    return arguments
}
