// Stand-in for another payment library's form arguments: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet.paymentdatacollection

class FormArguments {
    companion object {
        fun a(arguments: FormArguments): Any = arguments
    }
}
