/*
 * Holds many small deferred actions behind one ActionCallback. The caller stores a payload and a
 * case index, and invoke() later casts the payload to the type that case expects, does that case's
 * work, and returns its result or Unit. The two fields are the only state, so the one precondition
 * is that the payload's runtime type matches the case. A mismatch throws ClassCastException when
 * invoke runs, not at construction. Indices above 28 and any negative index fall to the last
 * branch, which needs a NavigationHandler payload.
 */
package app.dispatch

import android.content.Context
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.N_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.y0_2

import functions.ActionCallback
import app.cardscan.flow.ThemedContext
import app.embedded.EmbeddedConfigurationHolder
import app.holder.LazyHolder
import app.share.ContextPair
import app.strings.Strings
import app.wrapper.Wrapper

import com.payment.paymentsdk.QuerySdkActivity
import com.stripe.android.cards.DefaultCardAccountRangeRepositoryFactory
import com.stripe.android.cards.DefaultCardAccountRangeStore
import com.stripe.android.challenge.PassiveChallengeActivity
import com.stripe.android.challenge.PassiveChallengeArgs
import com.stripe.android.challenge.PassiveChallengeViewModel
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerArgs
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerViewModel
import com.stripe.android.core.networking.RealAnalyticsRequestV2Storage
import com.stripe.android.core.storage.SharedPreferencesStorage
import com.stripe.android.financialconnections.navigation.Destination
import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository
import com.stripe.android.paymentelement.EmbeddedPaymentElement
import com.stripe.android.paymentelement.embedded.EmbeddedFormHelperFactory
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedConfigurationHandler
import com.stripe.android.paymentelement.embedded.content.EmbeddedConfirmationStateHolder
import com.stripe.android.paymentelement.embedded.content.EmbeddedPaymentElementViewModelModule
import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionViewModelFactory
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract
import com.stripe.android.paymentsheet.flowcontroller.FlowControllerFactory
import com.stripe.android.paymentsheet.navigation.NavigationHandler
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments

import java.io.IOException

// Runs one of several no-argument actions on the payload, selected by the case index.
class SwitchingLambda(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int,
) : ActionCallback {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        // A failed flush does not reach the caller. The IOException is caught and fails the whole
        // connection, with PROTOCOL_ERROR given as both codes, and the case still returns Unit.
        0 -> {
            val connection = payload as StreamConnection
            try {
                connection.lifecycleSender.flush(2, 0, false)
            } catch (e: IOException) {
                val code = StreamErrorCode.PROTOCOL_ERROR
                connection.failConnection(code, code, e)
            }
            Unit
        }
        // Returns an iterator over the payload array; because the cast is to a non-null array
        // type, a null payload throws here.
        1 -> kotlin.jvm.internal.iterator(payload as Array<out Any?>)
        2 -> FormArguments.a(payload as FormArguments)
        // Calls the holder's factory on every run of this case, with nothing cached, and unwraps
        // the value; the factory must return a Wrapper or the cast throws.
        3 -> ((payload as LazyHolder).factory.invoke() as Wrapper).value
        4 -> QuerySdkActivity.viewModelFactoryOf(payload as QuerySdkActivity)
        5 -> com.payment.paymentsdk.apms.view.ApmsFragment.viewModelFactoryOf(payload as com.payment.paymentsdk.apms.view.ApmsFragment)
        // Identity case: returns the payload unchanged, null included.
        6 -> payload
        7 -> {
            val pair = payload as ContextPair
            // A null primary context passes the nullable cast and selects the fallback context.
            // The result is that context's package name plus a fixed suffix, so com.example.app
            // yields com.example.app.flutter.share_provider.
            val primary: Context? = pair.primaryContext as N_2?
            Strings.concat((primary ?: pair.fallbackContext as Context).packageName, ".flutter.share_provider")
        }
        // Only assigns null to field c and returns Unit, so running this case more than once gives
        // the same end state.
        8 -> {
            (payload as androidx.lifecycle.i_2).c = null
            Unit
        }
        9 -> l0_2.h(payload as y0_2)
        // Builds a new TextView on the given context each time it runs; no view is reused.
        10 -> TextView(payload as ThemedContext)
        // Cases 11 through 28 only cast the payload to the type named in the branch and pass it to
        // one static helper, returning whatever that helper returns; that type is the precondition
        // for the index.
        11 -> DefaultCardAccountRangeRepositoryFactory.b(payload as DefaultCardAccountRangeRepositoryFactory)
        12 -> DefaultCardAccountRangeStore.a(payload as DefaultCardAccountRangeStore)
        13 -> PassiveChallengeActivity.p(payload as PassiveChallengeActivity)
        14 -> PassiveChallengeViewModel.a(payload as PassiveChallengeArgs)
        15 -> PassiveChallengeWarmerActivity.p(payload as PassiveChallengeWarmerActivity)
        16 -> PassiveChallengeWarmerViewModel.a(payload as PassiveChallengeWarmerArgs)
        17 -> RealAnalyticsRequestV2Storage.a(payload as RealAnalyticsRequestV2Storage)
        18 -> SharedPreferencesStorage.a(payload as SharedPreferencesStorage)
        19 -> Destination.b(payload as Destination)
        20 -> DefaultGooglePayRepository.a(payload as DefaultGooglePayRepository)
        21 -> EmbeddedPaymentElement.PaymentOptionDisplayData.a(
            payload as EmbeddedPaymentElement.PaymentOptionDisplayData
        )
        22 -> EmbeddedFormHelperFactory.a(payload as EmbeddedFormHelperFactory)
        23 -> DefaultEmbeddedConfigurationHandler.a(payload as EmbeddedConfigurationHolder)
        24 -> EmbeddedPaymentElementViewModelModule.Companion.d(payload as EmbeddedConfirmationStateHolder)
        25 -> CollectBankAccountModule.a(payload as CollectBankAccountContract.Args)
        26 -> Stripe3ds2TransactionViewModelFactory.a(payload as Stripe3ds2TransactionContract.Args)
        27 -> PaymentLauncherContract.Args.HashedPaymentIntentNextActionArgs.a(
            payload as PaymentLauncherContract.Args.HashedPaymentIntentNextActionArgs
        )
        28 -> FlowControllerFactory.b(payload as Fragment)
        else -> NavigationHandler.d(payload as NavigationHandler)
    }
}
