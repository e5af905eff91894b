/*
 * Continuation that keeps the state of a suspended emit on a FlowCollector. On resume it stores
 * the result and re-enters emit with a null value and itself.
 */
package app.cardscan.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final FlowCollector flow;
    /**
     * Receives the value the continuation is resumed with, so that emit can read it back when it
     * re-enters.
     */
    public Object result;

    public EmitContinuation(FlowCollector flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended emit.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
