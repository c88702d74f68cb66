/*
 * Flow that collects upstream through a SpeedTitleFlowCollector wrapped around the caller's
 * collector, so each upstream value reaches the caller only through that wrapper.
 */
package ai.moises.ui.metronomespeedcontrols;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.A0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MetronomeFlowAdapter implements Flow {
    public final A0_2 upstream;

    public MetronomeFlowAdapter(A0_2 upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new SpeedTitleFlowCollector(collector), continuation);
        // Passes the suspension marker back so the coroutine can resume later; otherwise
        // completion is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
