/*
 * Tests how TextAppearance applies a text style to a paint and loads the style's font, and how
 * font callbacks reach a view. A FontRequestCallback wraps the view through FontTarget and
 * TypefaceApplier, with monospace as the fallback. The first test shows an asynchronous load that
 * reaches both the paint and the view once the main looper idles. The second covers the
 * synchronous load and fake bold, and the third covers a failed load and a cancelled request.
 */
package com.payment.paymentsdk

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.text.TextPaint
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.FontTarget
import text.font.FontCallbackAdapter
import text.font.FontRequestCallback
import text.font.TextAppearance
import widget.TypefaceApplier

@RunWith(RobolectricTestRunner::class)
class TextFontTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val view = TextView(context)
    private val fallback = Typeface.MONOSPACE
    /**
     * One request shared by the tests: the font it receives, or the fallback on failure, is set on
     * view.
     */
    private val request = FontRequestCallback(FontTarget(TypefaceApplier(view)), fallback)

    @Test
    fun appearanceIsAppliedAndItsFontArrivesAsynchronously() {
        val appearance = TextAppearance(context, R.style.PaymentSdkAmountText)
        val paint = TextPaint()
        appearance.applyDrawState(context, paint, request)
        // The expected size is 24 scaled by scaledDensity, for example 48 px at a density of 2.0.
        val density = context.resources.displayMetrics.scaledDensity
        assertEquals(24 * density, paint.textSize, 0.01f)
        assertEquals(0xFF212121.toInt(), paint.color)
        assertEquals(0.02f, paint.letterSpacing, 0.001f)
        assertFalse(appearance.fontLoaded)
        // The font arrives through posted main-thread work, so neither the paint nor the view has
        // it until the looper idles.
        shadowOf(Looper.getMainLooper()).idle()
        // the font file came through the callbacks: on the paint and on the view
        assertTrue(appearance.fontLoaded)
        assertSame(appearance.typeface, paint.typeface)
        assertSame(appearance.typeface, view.typeface)
        // now cached, so it loads synchronously
        assertTrue(appearance.hasFontResource(context))
    }

    @Test
    fun synchronousLoadGivesTheStyledFontAndBoldIsFakedWhereMissing() {
        val appearance = TextAppearance(context, R.style.PaymentSdkAmountText)
        val typeface = appearance.loadTypeface(context)
        assertNotNull(typeface)
        assertEquals(Typeface.BOLD, typeface.style)
        // Robolectric's paint keeps no fake-bold flag, so this one records it
        val paint = object : TextPaint() {
            var fakeBold = false
            override fun setFakeBoldText(fakeBoldText: Boolean) {
                fakeBold = fakeBoldText
            }
        }
        // DEFAULT lacks the bold that the style asks for, so fake bold is switched on; the loaded
        // typeface is already bold, so fake bold is switched off again.
        appearance.applyTypeface(context, paint, Typeface.DEFAULT)
        assertTrue(paint.fakeBold)
        appearance.applyTypeface(context, paint, typeface)
        assertFalse(paint.fakeBold)
    }

    @Test
    fun failedLoadFallsBackAndCancelledRequestLeavesTheView() {
        val appearance = TextAppearance(context, R.style.PaymentSdkAmountText)
        // A failed retrieval still marks the font as loaded and puts the fallback on the view.
        FontCallbackAdapter(appearance, request).onFontRetrievalFailed(-3)
        assertTrue(appearance.fontLoaded)
        assertSame(fallback, view.typeface)
        val other = TextView(context)
        val before = other.typeface
        // A cancelled request ignores the font it receives, so the view keeps the typeface it had
        // before.
        FontRequestCallback(FontTarget(TypefaceApplier(other)), fallback).apply { cancelled = true }.onFontRetrieved(Typeface.SERIF, false)
        assertSame(before, other.typeface)
        assertNotSame(Typeface.SERIF, other.typeface)
    }
}
