/*
 * Holds many two-argument deferred actions behind one ActionCallback, so each can be queued or
 * stored as a plain object; invoke() dispatches on the case index, casts both arguments and runs
 * that case. Case 1 applies a settings update from the peer and queues a case 2 instance on the
 * connection's settings queue, and the two share a Ref that carries the merged settings to the
 * listener. Case 25 builds an enum descriptor from a holder, case 26 builds a serial descriptor
 * with a ClosureLambda over the holder, and case 27 checks that alternative JSON names are unique.
 * Any index not matched, negative included, wraps an ephemeral key made from two strings in a
 * success result.
 */
package app.dispatch

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import functions.ActionCallback
import app.collections.ClosureLambda
import app.collections.CollectionHelpers
import app.collections.EmptyMapValue
import app.collections.Maps
import app.concurrent.TaskQueue
import app.descriptors.Descriptor
import app.descriptors.EnumKind
import app.descriptors.SerialKinds
import app.host.HostActivity
import app.json.JsonNames
import app.json.SerializationContext
import app.platform.PlatformLog
import app.serialization.DuplicateNameException
import app.serializers.EnumDescriptor
import app.serializers.EnumDescriptorHolder
import app.state.VerificationState
import app.text.CharSequenceMapper
import app.validation.DescriptorValidator

import com.payment.paymentsdk.creditcard.view.cardform.view.CardForm
import com.payment.paymentsdk.creditcard.view.customs.ExpandableShippingInfo
import com.stripe.android.core.networking.DefaultStripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.customersheet.CustomerAdapter
import com.stripe.android.customersheet.CustomerEphemeralKey
import com.stripe.android.link.ui.menu.LinkMenuItem
import com.stripe.android.link.ui.menu.b
import com.stripe.android.link.ui.verification.d
import com.stripe.android.link.ui.wallet.s
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentelement.EmbeddedPaymentElement
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper
import com.stripe.android.payments.core.authentication.DefaultPaymentNextActionHandlerRegistry
import com.stripe.android.paymentsheet.PaymentOptionsViewModel
import com.stripe.android.paymentsheet.PaymentSheetViewModel
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.navigation.NavigationHandler
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormArguments
import com.stripe.android.paymentsheet.paymentdatacollection.ach.m
import com.stripe.android.paymentsheet.paymentdatacollection.ach.c
import com.stripe.android.ui.core.StripeCardScanProxy
import com.stripe.android.ui.core.elements.AfterpayClearpayElementUIKt
import com.stripe.android.ui.core.elements.AfterpayClearpayHeaderElement
import com.stripe.android.ui.core.elements.autocomplete.PlacesClientProxy
import com.stripe.android.view.BecsDebitWidget
import com.stripe.android.view.ShippingInfoWidget

import java.io.IOException

import kotlin.jvm.internal.Ref

// Runs one of several actions on two arguments, selected by the case index.
class SwitchingLambdaWithArgs(
    @JvmField val caseIndex: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : ActionCallback {
    @Suppress(
        "DEPRECATION",
        "KotlinConstantConditions",
        "OPT_IN_USAGE",
        "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
        "ReplaceManualRangeWithIndicesCalls",
        "UNCHECKED_CAST",
        "UNUSED_VARIABLE",
    )
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Hands a new stream to the listener. If the listener throws IOException, the failure
            // is logged with the connection name and the stream is closed with PROTOCOL_ERROR. An
            // IOException from that close is swallowed, so one bad stream never fails the
            // connection or reaches the caller.
            val connection = firstArg as StreamConnection
            val stream = secondArg as Stream
            try {
                connection.listener.onStream(stream)
            } catch (e: IOException) {
                PlatformLog.instance.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                try {
                    stream.close(StreamErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }

        1 -> {
            val reader = firstArg as ConnectionReader
            val peerSettings = secondArg as Settings
            // This Ref is shared with the queued case 2 task, so the listener later receives
            // exactly the merged settings stored here.
            val sendConnectionWindowUpdate = Ref.ObjectRef<Settings>()
            val connection = reader.connection
            val delta: Long
            val streamsCopy: Array<Stream>?

            synchronized(connection.lifecycleSender) {
                // Locks are taken in a fixed order: the sender first, then the connection. The
                // sender lock is held from the settings swap through the write, so other writers
                // using that lock cannot slip in between. The connection lock is released before
                // the write, so network I/O does not block threads waiting only on the connection.
                synchronized(connection) {
                    val oldPeerSettings = connection.peerSettings
                    // A fresh Settings is built rather than changing the old object, so values the
                    // peer left out keep their earlier values.
                    val newPeerSettings = Settings()
                    newPeerSettings.merge(oldPeerSettings) // Update with previous values.
                    newPeerSettings.merge(peerSettings) // Update with new values.
                    sendConnectionWindowUpdate.element = newPeerSettings

                    // Example: an old initial window of 65535 and a new one of 131070 give a delta
                    // of 65535, and every open stream's window grows by that amount; a negative
                    // delta shrinks them.
                    delta = newPeerSettings.initialWindowSize().toLong() - oldPeerSettings.initialWindowSize()
                    // Streams are copied under the lock only when the window changed and streams
                    // exist, so the adjustment loop can run after all locks are released; null
                    // means there is nothing to adjust.
                    streamsCopy = if (delta != 0L && !connection.streams.isEmpty()) {
                        connection.streams.values.toTypedArray()
                    } else {
                        null
                    }

                    connection.peerSettings = sendConnectionWindowUpdate.element
                    // The listener is not called under these locks. A case 2 lambda is queued on
                    // the settings queue instead, and it runs later.
                    TaskQueue.execute(
                        connection.settingsQueue,
                        connection.connectionName + " onSettings",
                        SwitchingLambdaWithArgs(2, connection, sendConnectionWindowUpdate)
                    )
                }

                try {
                    // A failed write fails the whole connection with PROTOCOL_ERROR instead of
                    // propagating; the stream window loop below still runs.
                    connection.lifecycleSender.writeSettings(sendConnectionWindowUpdate.element)
                } catch (e: IOException) {
                    val code = StreamErrorCode.PROTOCOL_ERROR
                    connection.failConnection(code, code, e)
                }
            }

            if (streamsCopy != null) {
                for (stream in streamsCopy) {
                    // Each stream is locked on its own while its window changes. When the window
                    // grows, notifyAll wakes threads waiting on that stream's monitor; a shrink
                    // wakes no one.
                    synchronized(stream) {
                        stream.windowSize += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }

        2 -> {
            val connection = firstArg as StreamConnection
            // Reads the Ref's element at run time; case 1 set that element before it queued this
            // task.
            connection.listener.onSettings(
                connection,
                (secondArg as Ref.ObjectRef<Settings>).element
            )
            Unit
        }

        // Cases 3 through 24 only cast both arguments to the types each branch names and forward
        // them to one helper, returning its result; a wrong type throws ClassCastException here.
        3 -> b(
            firstArg as Function1<LinkMenuItem, Unit>,
            secondArg as LinkMenuItem
        )

        4 -> (firstArg as CharSequenceMapper).map(secondArg as CharSequence)
        5 -> com.payment.paymentsdk.creditcard.view.CreditCardFragment.payWithForm(
            firstArg as com.payment.paymentsdk.creditcard.view.CreditCardFragment,
            secondArg as CardForm
        )

        6 -> DefaultStripeNetworkClient.b(
            firstArg as DefaultStripeNetworkClient,
            secondArg as StripeRequest
        )

        7 -> {
            val hook = secondArg as ActionCallback
            d(firstArg as VerificationState, hook)
        }

        8 -> s(
            firstArg as Function1<Any?, Unit>,
            secondArg as ActionCallback
        )

        9 -> EmbeddedPaymentElement.RowSelectionBehavior.Companion.a(
            firstArg as EmbeddedPaymentElement.RowSelectionBehavior,
            secondArg as EmbeddedPaymentElement
        )

        10 -> DefaultEmbeddedContentHelper.h(
            firstArg as DefaultEmbeddedContentHelper,
            secondArg as PaymentMethodMetadata
        )

        11 -> DefaultPaymentNextActionHandlerRegistry.a(
            firstArg as DefaultPaymentNextActionHandlerRegistry,
            secondArg as Context
        )

        12 -> PaymentOptionsViewModel.h(
            firstArg as PaymentOptionsViewModel,
            secondArg as EventReporter
        )

        13 -> PaymentSheetViewModel.l(
            firstArg as PaymentSheetViewModel,
            secondArg as EventReporter
        )

        // The second argument is passed on without a cast, so any value, null included, reaches
        // the handler.
        14 -> NavigationHandler.c(
            firstArg as NavigationHandler,
            secondArg
        )

        15 -> m(
            firstArg as ActionCallback,
            secondArg as ActionCallback
        )

        16 -> c(firstArg as USBankAccountFormArguments, secondArg as FormArguments)
        17 -> StripeCardScanProxy.Companion.b(
            firstArg as Fragment,
            secondArg as Function1<Any?, Unit>
        )

        18 -> StripeCardScanProxy.Companion.a(
            firstArg as HostActivity,
            secondArg as Function1<Any?, Unit>
        )

        19 -> AfterpayClearpayElementUIKt.b(firstArg as AfterpayClearpayHeaderElement, secondArg as Context)
        20 -> PlacesClientProxy.Companion.a(firstArg as Context, secondArg as String)
        21 -> BecsDebitWidget.c(
            firstArg as Context,
            secondArg as BecsDebitWidget
        )

        22 -> ShippingInfoWidget.a(firstArg as Context, secondArg as ShippingInfoWidget)
        23 -> ExpandableShippingInfo.toggleDetails(
            firstArg as LinearLayout,
            secondArg as ExpandableShippingInfo
        )

        24 -> CardForm.payOnDone(
            firstArg as ActionCallback,
            secondArg as EditText
        )

        25 -> {
            val holder = firstArg as EnumDescriptorHolder
            // An overridden descriptor is returned as is. Otherwise a new EnumDescriptor is named
            // by the second argument, with one element per value in array order, so values RED and
            // GREEN named Color give elements RED and GREEN. The built descriptor is not stored
            // back in the holder, so each call without an override builds a new one.
            var descriptor = holder.overriddenDescriptor as EnumDescriptor?
            if (descriptor == null) {
                val entries = holder.values as Array<Enum<*>>
                descriptor = EnumDescriptor(secondArg as String, entries.size)
                for (entry in entries) {
                    descriptor.addElement(entry.name, false)
                }
            }
            descriptor
        }

        26 -> {
            val kind = EnumKind.INSTANCE
            val typeParameters = arrayOf<Descriptor>()
            val holder = secondArg as EnumDescriptorHolder
            val builderAction = ClosureLambda(holder, 26)
            // Named by the first argument, with the enum kind and no type parameters. The
            // ClosureLambda over the holder is passed as the builder action.
            com.bumptech.glide.e_2.buildSerialDescriptor(firstArg as String, kind, typeParameters, builderAction)
        }

        27 -> {
            // Maps each alternative name to the index of the element that declares it. The names
            // come from the JsonNames annotation that elementOrNull picks from that element's
            // annotations.
            val names = mutableMapOf<String, Int>()
            val context = secondArg as SerializationContext
            val configuration = context.configuration
            val descriptor = firstArg as Descriptor
            DescriptorValidator.validate(descriptor, context)
            val elementsCount = descriptor.elementsCount
            // Example: element 0 with names a and b, then element 1 with name b. The loop records
            // a as 0 and b as 0, and then throws DuplicateNameException naming both elements when
            // it reaches b again at index 1.
            for (index in 0 until elementsCount) {
                val annotations = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>()
                val jsonNames = CollectionHelpers.elementOrNull(annotations)
                // Any repeat throws, even a name listed twice on the same element. The strategy
                // word only changes the message wording.
                jsonNames?.names?.forEach { name ->
                    val strategy = if (descriptor.kind == SerialKinds.ENUM) "enum value" else "property"
                    if (names.containsKey(name)) {
                        throw DuplicateNameException("The suggested name '$name' for $strategy ${descriptor.getElementName(index)} is already one of the names for $strategy ${descriptor.getElementName((Maps.getValue(name, names) as Number).toInt())} in $descriptor")
                    }
                    names[name] = index
                }
            }
            // When no element declares alternative names, the shared EmptyMapValue instance is
            // returned instead of the new empty map.
            if (names.isEmpty()) EmptyMapValue.INSTANCE else names
        }

        else -> CustomerAdapter.Result.success(
            CustomerEphemeralKey.create(
                firstArg as String,
                secondArg as String,
            ),
        )
    }
}
