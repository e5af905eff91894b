/*
 * A two-argument suspend lambda that captures an activity and a scan state holder. Invoke builds a
 * fresh copy through create and runs its body at once with Unit. The body reads the Tracker
 * instance into a local that nothing else reads, then completes with Unit without suspending.
 */
package app.cardscan.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.getbouncer.cardscan.ui.CardScanActivity;

import scanning.Tracker;

import tracking.Marker;

public final class CardScanStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardScanActivity activity;
    public final ScanStateHolder stateHolder;

    public CardScanStateCoroutine(CardScanActivity activity, ScanStateHolder stateHolder, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CardScanStateCoroutine(activity, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and passed on; create ignores it and copies the captured
        // activity and holder into the new instance.
        return ((CardScanStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine is resumed with a failure, so the rest of the body runs only
        // on a normal result.
        ResultKt.throwOnFailure(obj);
        Marker marker = Tracker.INSTANCE;
        return Unit.INSTANCE;
    }
}
