/*
 * A flow that hands collection to a chords paging source, wrapping the downstream collector in a
 * TaskIdMapper built with the query, so every value passes through that mapper before reaching the
 * caller.
 */
package ai.moises.data.repository.taskrepository;

import ai.moises.data.pagination.ChordsFlowMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PagingSourceFlow implements Flow {

    public final ChordsFlowMapper pagingSource;
    public final String query;

    public PagingSourceFlow(ChordsFlowMapper chordsFlowMapper, String query) {
        this.pagingSource = chordsFlowMapper;
        this.query = query;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.pagingSource.collect(new TaskIdMapper(collector, this.query), continuation);
        // A suspended result is passed up so the caller suspends as well; any finished result is
        // reported as Unit, and the upstream's own return value is dropped.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
