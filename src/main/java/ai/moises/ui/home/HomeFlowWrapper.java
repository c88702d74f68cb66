/*
 * Wraps an upstream Flow so that each collect call wraps the given collector in a new
 * JamSessionFlowCollector and collects the upstream into it. A COROUTINE_SUSPENDED result is
 * passed back unchanged so the caller suspends; any other result becomes Unit.
 */
package ai.moises.ui.home;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeFlowWrapper implements Flow {
    public final Flow upstream;
    public HomeFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        JamSessionFlowCollector wrappedCollector = new JamSessionFlowCollector(collector);
        Object result = this.upstream.collect(wrappedCollector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
