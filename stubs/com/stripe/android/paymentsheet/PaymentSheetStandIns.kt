// Stand-in for another payment library's payment sheet view models: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentsheet

import com.stripe.android.paymentsheet.analytics.EventReporter

class PaymentOptionsViewModel {
    companion object {
        fun h(viewModel: PaymentOptionsViewModel, reporter: EventReporter): Any = reporter
    }
}

class PaymentSheetViewModel {
    companion object {
        fun l(viewModel: PaymentSheetViewModel, reporter: EventReporter): Any = reporter
    }
}
