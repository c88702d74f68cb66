/*
 * Adapts a state flow of PlayableTask values into a flow of lists by collecting the state flow
 * through a TaskSectionsFilter, which gets the caller's collector and tag. No work starts until
 * collect is called, and a collector that collects twice gets two separate upstream collections.
 */
package ai.moises.ui.editsection;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Flow that collects upstream through a TaskSectionsFilter built with tag. Each call to collect wraps
 * its collector in a new filter.
 */
public final class TaggedSectionFlow implements Flow<java.util.List<?>> {

    public final MutableStateFlow<ai.moises.domain.model.PlayableTask> upstream;
    public final String tag;

    public TaggedSectionFlow(MutableStateFlow<ai.moises.domain.model.PlayableTask> upstream, String tag) {
        super();
        this.upstream = upstream;
        this.tag = tag;
    }

    @Override
    public Object collect(
            FlowCollector<? super java.util.List<?>> collector,
            Continuation<? super Unit> continuation) {
        Object object2;
        // The raw FlowCollector cast drops the wildcard type so that the filter accepts the
        // caller's collector.
        object2 = this.upstream.collect(
                new TaskSectionsFilter(
                        (FlowCollector) collector,
                        this.tag
                ), continuation
        );

        // Under the coroutine calling convention, COROUTINE_SUSPENDED means the result will arrive
        // later through continuation. Any other value means collection ended, and that end is
        // reported as Unit.
        if (object2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object2;
        }

        return Unit.INSTANCE;
    }
}
