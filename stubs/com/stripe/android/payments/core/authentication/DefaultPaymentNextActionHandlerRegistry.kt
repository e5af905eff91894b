// Stand-in for another payment library's next-action handlers: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.payments.core.authentication

import android.content.Context

class DefaultPaymentNextActionHandlerRegistry {
    companion object {
        fun a(registry: DefaultPaymentNextActionHandlerRegistry, context: Context): Any = registry
    }
}
