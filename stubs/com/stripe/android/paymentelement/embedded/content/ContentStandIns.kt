// Stand-in for another payment library's embedded content: the members that app.dispatch calls exist in no served package, so
// these plain replacements only let the project's code run.
package com.stripe.android.paymentelement.embedded.content

import app.embedded.EmbeddedConfigurationHolder
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata

class DefaultEmbeddedConfigurationHandler {
    companion object {
        fun a(holder: EmbeddedConfigurationHolder): Any? = holder.configuration
    }
}

class EmbeddedConfirmationStateHolder

class EmbeddedPaymentElementViewModelModule {
    companion object {
        fun d(holder: EmbeddedConfirmationStateHolder): Any = holder
    }
}

class DefaultEmbeddedContentHelper {
    companion object {
        fun h(helper: DefaultEmbeddedContentHelper, metadata: PaymentMethodMetadata): Any = metadata
    }
}
