// Stand-in for another payment library's embedded payment element: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentelement

class EmbeddedPaymentElement {
    class PaymentOptionDisplayData {
        companion object {
            fun a(data: PaymentOptionDisplayData): Any = data
        }
    }

    class RowSelectionBehavior {
        companion object {
            fun a(behavior: RowSelectionBehavior, element: EmbeddedPaymentElement): Any = element
        }
    }
}
