// Stand-in for another payment library's embedded form helper: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentelement.embedded

class EmbeddedFormHelperFactory {
    companion object {
        fun a(factory: EmbeddedFormHelperFactory): Any = factory
    }
}
