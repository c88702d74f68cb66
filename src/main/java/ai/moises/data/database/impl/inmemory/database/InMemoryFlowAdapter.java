/*
 * Adapts an upstream Flow by choosing, per kind, a collector class that wraps the downstream
 * collector and receives upstream's values. collect() builds a fresh wrapper on every call and
 * hands it to upstream.collect along with the caller's continuation. Kinds 0 through 7 each pick
 * their own wrapper, and any other kind uses ExportStateMapper. The adapter holds only kind and
 * upstream, so separate collections share no wrapper state, and nothing here touches upstream
 * until collect is called.
 */
package ai.moises.data.database.impl.inmemory.database;

import ai.moises.data.repository.sectionrepository.NotEmptyCollector;
import ai.moises.data.service.local.playlist.PlaylistDtoCollector;
import ai.moises.data.service.local.playlist.PlaylistsListMapper;
import ai.moises.data.service.remote.task.TaskCountCollector;
import ai.moises.data.service.remote.taskSearch.TaskSearchCollector;
import ai.moises.service.worker.ExportStateMapper;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class InMemoryFlowAdapter implements Flow {
    public final int kind;
    /**
     * Source flow; it is collected once for each collect() call on this adapter, never at
     * construction.
     */
    public final Flow upstream;

    public InMemoryFlowAdapter(final Flow upstream, final int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        switch (this.kind) {
            case 0: {
                // The downstream collector is wrapped rather than passed directly, so upstream
                // emissions reach the wrapper first; what gets forwarded to collector is up to
                // that class.
                PlaylistUploadsCollector adapter = new PlaylistUploadsCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends. Any
                // other result becomes Unit.INSTANCE, so upstream's own return value never reaches the
                // caller.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                LatestUploadCollector adapter = new LatestUploadCollector(collector);
                // Passing the caller's continuation lets a suspension inside upstream resume the
                // caller of this collect().
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                LatestUploadsCollector adapter = new LatestUploadsCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                // Kinds 3 through 7 use wrapper classes from other packages, each built the same
                // way, with the downstream FlowCollector as its only constructor argument.
                NotEmptyCollector adapter = new NotEmptyCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                PlaylistDtoCollector adapter = new PlaylistDtoCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                PlaylistsListMapper adapter = new PlaylistsListMapper(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                TaskCountCollector adapter = new TaskCountCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                TaskSearchCollector adapter = new TaskSearchCollector(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Reached for kind 8 or any value outside 0 to 7, negatives included.
            default: {
                ExportStateMapper adapter = new ExportStateMapper(collector);
                Object result = this.upstream.collect(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
