/*
 * A coroutine body that stores a batch of scan results in a ScanSession as its new SessionState.
 * create rebuilds the body for a new continuation, keeping the same captured session, results and
 * flags. invoke starts the body through create, and invokeSuspend does all of its work at once
 * without suspending. A finished session keeps its state unless forceUpdate is set.
 */
package app.cardscan.flow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import scanning.CameraHost;
import scanning.ScanHost;
import scanning.SessionState;

import java.util.List;

/**
 * The scan session's work on a results update: the session keeps the results unless it has
 * finished, when only a forced update still reaches it.
 */
public final class ScanSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScanSession session;
    public final ScanHost scanHost;
    public final boolean forceUpdate;
    public final CameraHost cameraHost;
    public final List results;
    public final CoroutineScope scope;

    public ScanSessionCoroutine(ScanSession session, ScanHost scanHost, boolean forceUpdate, CameraHost cameraHost,
            List results, CoroutineScope scope, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.scanHost = scanHost;
        this.forceUpdate = forceUpdate;
        this.cameraHost = cameraHost;
        this.results = results;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScanSessionCoroutine(session, scanHost, forceUpdate, cameraHost, results, scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScanSessionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed value carries one, before any state is changed.
        ResultKt.throwOnFailure(obj);
        // With forceUpdate false and the session finished, the results are dropped; otherwise they
        // replace the state, and the flag is stored with them.
        if (forceUpdate || !session.finished) {
            session.sessionState = new SessionState(results, forceUpdate);
        }
        return Unit.INSTANCE;
    }
}
