/*
 * Covers small platform helpers: the singleton ServiceConnectionTracker, which binds services and
 * remembers each live connection, the text form of CipherMode.PRIMARY, and the image readers that
 * SurfaceHelper creates. The tracker tests use a data-class connection that is equal by name. With
 * it they show that an equal instance counts as the same binding, both for the duplicate warning
 * and for unbinding. The platform unbind, however, receives the instance the tracker stored first.
 */
package com.payment.paymentsdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.ImageFormat
import android.graphics.PixelFormat
import android.os.IBinder
import androidx.test.core.app.ApplicationProvider
import app.platform.compat.ServiceConnectionTracker
import app.platform.compat.SurfaceHelper
import crypto.CipherMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PlatformCompatTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Connections are equal by name, so two distinct ones can stand for the same binding. */
    private data class Connection(val name: String) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    /**
     * Builds an explicit intent for a service class named after the package; tests vary only the
     * package.
     */
    private fun intent(pkg: String) = Intent("bind").setComponent(ComponentName(pkg, "$pkg.Service"))

    @Test
    fun connectionsAreTrackedUntilUnbound() {
        val tracker = ServiceConnectionTracker.getInstance()
        val first = Connection("a")
        // Binding to this app's own package succeeds under Robolectric and stores the connection
        // as a key of boundConnections.
        assertTrue(tracker.bind(context, "test", intent(context.packageName), first, Context.BIND_AUTO_CREATE, null))
        assertTrue(tracker.boundConnections.containsKey(first))
        // Clears earlier logs so that the single() below sees only what the second bind writes.
        ShadowLog.clear()
        tracker.bind(context, "test", intent(context.packageName), Connection("a"), Context.BIND_AUTO_CREATE, null)
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").single().msg.startsWith("Duplicate binding"))
        // Unbinding through yet another equal instance removes the entry, and assertSame below
        // shows that the platform unbind got the first stored object.
        tracker.unbind(context, Connection("a"))
        assertFalse(tracker.boundConnections.containsKey(first))
        assertSame(first, shadowOf(context as android.app.Application).unboundServiceConnections.single())
    }

    @Test
    fun stoppedPackageIsRefused() {
        // A package flagged FLAG_STOPPED: the tracker refuses to bind to it and records no
        // connection.
        val stopped = PackageInfo().apply {
            packageName = "com.example.stopped"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.stopped"; flags = ApplicationInfo.FLAG_STOPPED }
        }
        shadowOf(context.packageManager).installPackage(stopped)
        val connection = Connection("stopped")
        assertFalse(ServiceConnectionTracker.getInstance().bind(context, "test", intent("com.example.stopped"), connection, 0, null))
        assertFalse(ServiceConnectionTracker.getInstance().boundConnections.containsKey(connection))
    }

    @Test
    fun cipherModeText() {
        assertEquals("CipherMode [forEncryption=3, forDecryption=4]", CipherMode.PRIMARY.toString())
    }

    @Test
    fun imageReadersHaveTheirFormatsAndDepths() {
        // use closes each ImageReader after its checks, so the two readers do not hold buffers at
        // the same time.
        SurfaceHelper.createRgbaImageReader(64, 32).use {
            assertEquals(PixelFormat.RGBA_8888, it.imageFormat)
            assertEquals(3, it.maxImages)
        }
        SurfaceHelper.createPrivateImageReaderBuffered(64, 32).use {
            assertEquals(ImageFormat.PRIVATE, it.imageFormat)
            assertEquals(7, it.maxImages)
        }
    }
}
