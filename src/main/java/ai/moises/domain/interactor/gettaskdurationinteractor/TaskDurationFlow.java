/*
 * Exposes one mutable state flow as a flow whose collectors get its values through one of three
 * wrapping collectors. A branch number fixed at construction picks the wrapper. The same tag goes
 * to whichever wrapper is used, along with the downstream collector. Each collect call collects
 * the source once, through a new wrapper.
 */
package ai.moises.domain.interactor.gettaskdurationinteractor;

import ai.moises.domain.playlistusubscriber.PlaylistStateFilter;
import ai.moises.domain.sectionprovider.TaskSectionsFilter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

public final class TaskDurationFlow implements Flow {
    /**
     * Only 0 and 1 have their own cases; any other value, including negatives, uses the default
     * wrapper.
     */
    public final int branch;

    public final MutableStateFlow source;

    public final String tag;

    public TaskDurationFlow(MutableStateFlow source, String tag, int branch) {
        this.branch = branch;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.branch) {
            case 0:
                Object objB = this.source.collect(new PlayableTaskDurationCollector(collector, this.tag), continuation);
                // Passes the suspension marker through unchanged when the source collection
                // suspends, otherwise returns Unit.
                return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
            case 1:
                Object objB2 = this.source.collect(new PlaylistStateFilter(collector, this.tag), continuation);
                return objB2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB2 : Unit.INSTANCE;
            // Any branch number other than 0 or 1 lands here, so an unexpected value uses the
            // sections wrapper rather than failing.
            default:
                Object objB3 = this.source.collect(new TaskSectionsFilter(collector, this.tag), continuation);
                return objB3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB3 : Unit.INSTANCE;
        }
    }
}
