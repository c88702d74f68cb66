/*
 * Wraps an upstream Flow and, when collected, passes its values through one of three collector
 * wrappers chosen by a fixed variant. Variants 0 and 2 both use UserPremiumMapper, 1 uses
 * SectionsToResultMapper, and any other value uses SectionOperationFilter. The default branch
 * needs the upstream to be a TaskDurationFlow.
 */
package ai.moises.domain.sectionprovider;

import ai.moises.domain.interactor.gettaskdurationinteractor.TaskDurationFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream flow through the collector selected by {@code variant}. */
public final class SectionFlowMapper implements Flow {
    /**
     * For example, 3, 4 and -1 all reach the default branch, while 0 and 2 behave the same.
     */
    public final int variant;
    public final Flow upstream;

    public SectionFlowMapper(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object premiumResult = this.upstream.collect(new UserPremiumMapper(collector), continuation);
                // Passes the suspension marker back so the caller suspends; a completed collection
                // returns Unit.
                return premiumResult == CoroutineSingletons.COROUTINE_SUSPENDED ? premiumResult : Unit.INSTANCE;
            case 1:
                Object sectionsResult = this.upstream.collect(new SectionsToResultMapper(collector), continuation);
                return sectionsResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sectionsResult : Unit.INSTANCE;
            case 2:
                // Builds the same wrapper as case 0, so the two variants give the same result.
                Object limitedResult = this.upstream.collect(new UserPremiumMapper(collector), continuation);
                return limitedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? limitedResult : Unit.INSTANCE;
            default:
                // The cast throws ClassCastException if this mapper was built with a different
                // Flow type and given a variant outside 0 to 2.
                Object operationResult = ((TaskDurationFlow) this.upstream).collect(new SectionOperationFilter(collector), continuation);
                return operationResult == CoroutineSingletons.COROUTINE_SUSPENDED ? operationResult : Unit.INSTANCE;
        }
    }
}
