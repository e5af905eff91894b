/*
 * Maps one interim scan result to a view state on the ThemedContext. An Empty result sets Idle
 * unless the view is already Scanning; Found, Partial and Pan results set Scanning; Expired sets
 * Done. The work runs in a suspend lambda whose create copies the captured result and target and
 * stores the coroutine scope. Invoke then runs the body straight away without suspending.
 */
package app.cardscan.flow;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.getbouncer.cardscan.ui.result.MainLoopAggregator$InterimResult;

import detection.Empty;
import detection.Expired;
import detection.Found;
import detection.InterimState;
import detection.Partial;
import detection.Pan;

import scanning.Tracker;

import tracking.Marker;

import viewstate.Done;
import viewstate.Idle;
import viewstate.Scanning;

public final class InterimStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainLoopAggregator$InterimResult interimResult;
    /**
     * Set only by create; the body casts it to CoroutineScope but does nothing else with it.
     */
    public Object scope;
    public final ThemedContext viewModel;

    public InterimStateCoroutine(MainLoopAggregator$InterimResult interimResult, ThemedContext viewModel, Continuation continuation) {
        super(2, continuation);
        this.interimResult = interimResult;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InterimStateCoroutine coroutine = new InterimStateCoroutine(interimResult, viewModel, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InterimStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope interimResults = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        InterimState state = this.interimResult.getState();
        if (state instanceof Empty) {
            ThemedContext viewModel = this.viewModel;
            // An empty frame leaves a Scanning view as it is instead of dropping it back to Idle;
            // from any other state it resets to Idle.
            if (viewModel.state instanceof Scanning) {
                // scanning; no change
            } else {
                ThemedContext.setState(viewModel, Idle.INSTANCE);
            }
        } else if (state instanceof Found) {
            ThemedContext.setState(this.viewModel, Scanning.INSTANCE);
        } else if (state instanceof Partial) {
            ThemedContext.setState(this.viewModel, Scanning.INSTANCE);
        } else if (state instanceof Pan) {
            ThemedContext.setState(this.viewModel, Scanning.INSTANCE);
        } else if (state instanceof Expired) {
            ThemedContext.setState(this.viewModel, Done.INSTANCE);
        } else {
            // Any other InterimState subtype throws NoWhenBranchMatchedException, so a new subtype
            // needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
        Marker marker = Tracker.INSTANCE;
        return Unit.INSTANCE;
    }
}
