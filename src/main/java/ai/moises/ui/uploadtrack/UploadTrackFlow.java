/*
 * Wraps an upstream flow so that each collector receives its values through a PendingUploadCounter
 * built around that collector.
 */
package ai.moises.ui.uploadtrack;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadTrackFlow implements Flow {
    public final Flow upstream;

    public UploadTrackFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new PendingUploadCounter(collector), continuation);
        // A suspended upstream collection hands the suspension marker straight back. A finished
        // one yields Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
