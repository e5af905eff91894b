/*
 * Checks how the card-scan coroutines move the screen state, how a results update reaches the
 * current session and is ignored once it has finished, and what the view factory builds for each
 * kind. The coroutine objects are invoked directly with a null continuation. Before checking the
 * effects of an update, the test idles the main looper.
 */
package com.payment.paymentsdk

import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cardscan.flow.CardScanViewFactory
import app.cardscan.flow.InterimStateCoroutine
import app.cardscan.flow.ResetStateCoroutine
import app.cardscan.flow.ResultsUpdateCoroutine
import app.cardscan.flow.ScanConfig
import app.cardscan.flow.ScanSession
import app.cardscan.flow.ThemedContext
import com.getbouncer.cardscan.ui.CardScanActivity
import com.getbouncer.cardscan.ui.result.`MainLoopAggregator$InterimResult`
import detection.Empty
import detection.Expired
import detection.Found
import detection.InterimState
import detection.Pan
import detection.Partial
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewstate.Done
import viewstate.Idle
import viewstate.Scanning

@RunWith(RobolectricTestRunner::class)
class CardScanFlowTest {
    /**
     * A themed context whose state field the interim and reset coroutines read and write.
     */
    private val viewModel = ThemedContext(ApplicationProvider.getApplicationContext(), R.style.PaymentSdkTheme)

    /**
     * Sets the starting state, feeds one interim detector state through InterimStateCoroutine, and
     * returns the state it leaves behind.
     */
    private fun interim(state: InterimState, from: Any): Any {
        viewModel.state = from
        InterimStateCoroutine(`MainLoopAggregator$InterimResult`(state), viewModel, null).invoke(GlobalScope, null)
        return viewModel.state
    }

    @Test
    fun interimStatesMoveTheViewState() {
        assertSame(Scanning.INSTANCE, interim(Empty.INSTANCE, Scanning.INSTANCE))
        // An empty frame keeps Scanning as it is but turns Done back into Idle.
        assertSame(Idle.INSTANCE, interim(Empty.INSTANCE, Done.INSTANCE))
        // Found, Partial and Pan each move Idle to Scanning.
        for (found in listOf(Found.INSTANCE, Partial.INSTANCE, Pan.INSTANCE)) assertSame(Scanning.INSTANCE, interim(found, Idle.INSTANCE))
        // Expired ends a scan in Done, and the reset coroutine then brings Done back to Idle.
        assertSame(Done.INSTANCE, interim(Expired.INSTANCE, Scanning.INSTANCE))
        ResetStateCoroutine(viewModel, null).invoke(GlobalScope, null)
        assertSame(Idle.INSTANCE, viewModel.state)
    }

    @Test
    fun resultsUpdateReachesTheCurrentSession() {
        val activity = Robolectric.buildActivity(CardScanActivity::class.java).setup().get()
        val results = listOf("4111 1111 1111 1111")
        // The activity serves as the coroutine's scope. Idling the main looper runs any work the
        // update posted before the check.
        ResultsUpdateCoroutine(activity, results, false, null).invoke(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        val session = activity.scanSession.value as ScanSession
        assertSame(results, session.sessionState.results)
        // Once the session has finished, a later update must leave the earlier results list in
        // place.
        session.finished = true
        ResultsUpdateCoroutine(activity, listOf("late"), false, null).invoke(activity, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(results, session.sessionState.results)
    }

    @Test
    fun viewFactoryGivesEachKind() {
        val plain = Robolectric.buildActivity(CardScanActivity::class.java).setup().get()
        // Kinds 0 to 8, built on an activity that was started without extras.
        val kinds = (0..8).map { CardScanViewFactory(plain, it).invoke() }
        assertTrue(kinds[1] is ProgressBar && kinds[2] is TextView && kinds[3] is ImageView)
        // no request extra: a card only
        assertEquals(listOf(true, false, false), kinds.subList(6, 9))
        val intent = Intent(ApplicationProvider.getApplicationContext(), CardScanActivity::class.java)
            .putExtra("request", ScanConfig(false, true, true))
        val requested = Robolectric.buildActivity(CardScanActivity::class.java, intent).setup().get()
        // With ScanConfig(false, true, true) as the request extra, kind 4 builds a session that
        // wants the number but not the card and scans with the activity itself, and kind 8 gives
        // true.
        val session = CardScanViewFactory(requested, 4).invoke() as ScanSession
        assertEquals(listOf(false, true), listOf(session.hasCard, session.hasPan))
        assertSame(requested, session.scanner)
        assertEquals(true, CardScanViewFactory(requested, 8).invoke())
    }
}
