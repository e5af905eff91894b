// Stand-in for another payment library's payment launcher contract: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.payments.paymentlauncher

class PaymentLauncherContract {
    class Args {
        class HashedPaymentIntentNextActionArgs {
            companion object {
                fun a(args: HashedPaymentIntentNextActionArgs): Any = args
            }
        }
    }
}
