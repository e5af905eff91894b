/*
 * Suspend lambda that hands a list of results to the activity's scan session. Its body launches a
 * ScanSessionCoroutine through CoroutineLauncher and returns Unit without waiting for it. Create
 * copies the captured activity, results and forceUpdate flag into each new instance.
 */
package app.cardscan.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.CoroutineScope;

import com.getbouncer.cardscan.ui.CardScanActivity;

import java.util.List;

public final class ResultsUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardScanActivity activity;
    public final boolean forceUpdate;
    public final List results;

    public ResultsUpdateCoroutine(CardScanActivity activity, List results, boolean forceUpdate, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.results = results;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResultsUpdateCoroutine(activity, results, forceUpdate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultsUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CardScanActivity activity = this.activity;
        // The new ScanSessionCoroutine receives the activity's current session, the activity in
        // three roles, the forceUpdate flag and the results list.
        CoroutineLauncher.launch(activity, null, new ScanSessionCoroutine((ScanSession) activity.scanSession.getValue(), activity, this.forceUpdate, activity, this.results, activity, null), 3);
        return Unit.INSTANCE;
    }
}
