// Stand-in for another payment library's 3-D Secure 2 transaction: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.payments.core.authentication.threeds2

class Stripe3ds2TransactionContract {
    class Args
}

class Stripe3ds2TransactionViewModelFactory {
    companion object {
        fun a(args: Stripe3ds2TransactionContract.Args): Any = args
    }
}
