/*
 * Suspend lambda that sets the captured ThemedContext's state to Idle. Invoke creates a fresh
 * instance through create and runs it at once, completing with Unit without suspending.
 */
package app.cardscan.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import viewstate.Idle;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemedContext viewModel;

    public ResetStateCoroutine(ThemedContext viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the state changes, so the view keeps its
        // current state in that case.
        ResultKt.throwOnFailure(obj);
        ThemedContext viewModel = this.viewModel;
        ThemedContext.setState(viewModel, Idle.INSTANCE);
        return Unit.INSTANCE;
    }
}
