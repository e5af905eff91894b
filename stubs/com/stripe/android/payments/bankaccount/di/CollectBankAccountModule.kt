// Stand-in for another payment library's bank account module: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.payments.bankaccount.di

import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract

class CollectBankAccountModule {
    companion object {
        fun a(args: CollectBankAccountContract.Args): Any = args
    }
}
