/*
 * Runs cases of SwitchingLambda and SwitchingLambdaWithArgs, picked by an integer argument,
 * against stream connections, share contexts and enum descriptors. Each connection writes frames
 * to an in-memory or a failing stream and runs tasks on the calling thread. JUnit makes a fresh
 * instance for each test, so frames and heardSettings start empty every time.
 */
package com.payment.paymentsdk

import androidx.fragment.app.N_2
import androidx.test.core.app.ApplicationProvider
import app.collections.EmptyMapValue
import app.descriptors.Descriptor
import app.descriptors.EnumKind
import app.dispatch.ConnectionReader
import app.dispatch.FrameWriter
import app.dispatch.Settings
import app.dispatch.Stream
import app.dispatch.StreamConnection
import app.dispatch.StreamErrorCode
import app.dispatch.SwitchingLambda
import app.dispatch.SwitchingLambdaWithArgs
import app.json.JsonNames
import app.json.SerializationContext
import app.serialization.DuplicateNameException
import app.serializers.EnumDescriptor
import app.serializers.EnumDescriptorHolder
import app.share.ContextPair
import com.payment.paymentsdk.integrationmodels.PaymentSdkRegion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class DispatchTest {
    private val frames = ByteArrayOutputStream()
    private var heardSettings: Settings? = null
    /**
     * Fails every new stream and records the settings it is told about, so the tests can observe
     * both paths.
     */
    private val listener = object : StreamConnection.Listener() {
        override fun onStream(stream: Stream) = throw IOException("listener failed")
        override fun onSettings(connection: StreamConnection, settings: Settings) {
            heardSettings = settings
        }
    }

    private fun connection(out: OutputStream = frames) =
        StreamConnection("peer", FrameWriter(out), { it.run() }, listener).apply { streams[3] = Stream(3, 65535) }

    @Test
    fun peerSettingsAreMergedAndStreamWindowsMoved() {
        val connection = connection()
        connection.peerSettings[Settings.INITIAL_WINDOW_SIZE] = 65535
        connection.peerSettings[3] = 100
        val peer = Settings().apply { this[Settings.INITIAL_WINDOW_SIZE] = 131072 }
        // Case 1 merges the peer's settings into peerSettings and applies them.
        SwitchingLambdaWithArgs(1, ConnectionReader(connection), peer).invoke()
        assertEquals(131072, connection.peerSettings.initialWindowSize())
        // The listener receives the connection's own merged settings object, not the peer's.
        assertSame(connection.peerSettings, heardSettings)
        // The initial window rose from 65535 to 131072, so the open stream's window grows by the
        // difference, 65537.
        assertEquals(65535L + 65537, connection.streams[3]!!.windowSize)
        // one SETTINGS frame with both values: 9 header bytes and 6 a setting
        assertEquals(9 + 12, frames.size())
        // The fourth header byte, the frame type, must be 4.
        assertEquals(4, frames.toByteArray()[3].toInt())
    }

    @Test
    fun failingListenerClosesTheStreamAndFailedFlushFailsTheConnection() {
        val stream = Stream(5, 0)
        // Case 0 hands the stream to the listener. The listener's IOException closes that stream
        // with PROTOCOL_ERROR, and invoke does not throw.
        SwitchingLambdaWithArgs(0, connection(), stream).invoke()
        assertEquals(StreamErrorCode.PROTOCOL_ERROR, stream.errorCode)
        val broken = connection(object : OutputStream() {
            override fun write(b: Int) = throw IOException("closed")
        })
        val open = broken.streams[3]!!
        // On a connection whose output cannot be written, case 0 records the write error as the
        // failure and closes open stream 3 with PROTOCOL_ERROR.
        SwitchingLambda(broken, 0).invoke()
        assertEquals("closed", broken.failure!!.message)
        assertEquals(StreamErrorCode.PROTOCOL_ERROR, open.errorCode)
        SwitchingLambda(connection(), 0).invoke()
        // frames collects the output of both working connections in this test, 17 bytes in all.
        assertEquals(17, frames.size())
    }

    @Test
    fun shareAuthorityComesFromThePrimaryOrTheFallbackContext() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val primary = object : N_2(context) {
            override fun getPackageName() = "com.example.shop"
        }
        // Case 7 builds the authority from the primary context's package name plus a fixed suffix.
        assertEquals("com.example.shop.flutter.share_provider", SwitchingLambda(ContextPair(primary, context), 7).invoke())
        // With no primary context, the second context's package name is used.
        assertEquals("${context.packageName}.flutter.share_provider", SwitchingLambda(ContextPair(null, context), 7).invoke())
    }

    @Test
    fun enumDescriptorsAreBuiltFromTheirConstants() {
        val holder = EnumDescriptorHolder(PaymentSdkRegion.values())
        // Case 25 gives the holder's descriptor for a serial name, and case 26 builds one from the
        // name and the holder.
        val descriptor = SwitchingLambdaWithArgs(25, holder, "Region").invoke() as Descriptor
        val built = SwitchingLambdaWithArgs(26, "Region", holder).invoke() as Descriptor
        for (it in listOf(descriptor, built)) {
            // Both list the enum's constant names in declaration order and both have the enum
            // kind.
            assertEquals(PaymentSdkRegion.values().map { it.name }, (0 until it.elementsCount).map(it::getElementName))
            assertSame(EnumKind.INSTANCE, it.kind)
        }
        holder.overriddenDescriptor = built
        // Once an override is set, case 25 returns it even for another name.
        assertSame(built, SwitchingLambdaWithArgs(25, holder, "Other").invoke())
    }

    @Test
    fun alternativeJsonNamesMapToTheirElementsAndMayNotRepeat() {
        val descriptor = EnumDescriptor("Status", 2).apply {
            addElement("APPROVED", false, listOf(JsonNames("A", "approved")))
            addElement("DECLINED", false, listOf(JsonNames("D")))
        }
        // Case 27 maps each alternative JSON name to the index of its element.
        assertEquals(mapOf("A" to 0, "approved" to 0, "D" to 1), SwitchingLambdaWithArgs(27, descriptor, SerializationContext()).invoke())
        descriptor.addElement("DENIED", false, listOf(JsonNames("D")))
        // When two elements claim the same alternative name, case 27 throws, and the message names
        // both elements.
        val error = assertThrows(DuplicateNameException::class.java) { SwitchingLambdaWithArgs(27, descriptor, SerializationContext()).invoke() }
        assertTrue(error.message!!, error.message!!.startsWith("The suggested name 'D' for enum value DENIED is already one of the names for enum value DECLINED"))
        val plain = EnumDescriptor("Plain", 1).apply { addElement("ONLY", false) }
        // With no alternative names, the result is the shared empty map value.
        assertSame(EmptyMapValue.INSTANCE, SwitchingLambdaWithArgs(27, plain, SerializationContext()).invoke())
    }
}
