package ai.moises.data.database.impl.inmemory.database;

import ai.moises.data.repository.sectionrepository.NotEmptyCollector;
import ai.moises.data.service.local.playlist.PlaylistDtoCollector;
import ai.moises.data.service.local.playlist.PlaylistsListMapper;
import ai.moises.data.service.remote.task.TaskCountCollector;
import ai.moises.data.service.remote.taskSearch.TaskSearchCollector;
import ai.moises.service.worker.ExportStateMapper;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.I0_2;
import kotlinx.coroutines.flow.h_2;
import kotlinx.coroutines.flow.i_2;

/**
 * Routes an upstream flow through a collector chosen by kind before values reach the downstream
 * collector. Kinds 0–7 pick fixed adapters; any other value, negative included, uses
 * ExportStateMapper.
 */
public final class InMemoryFlowAdapter implements h_2 {
    public final int kind;
    public final I0_2 upstream;

    public InMemoryFlowAdapter(final I0_2 upstream, final int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object b(final i_2 collector, final kotlin.coroutines.c_2 continuation) {
        switch (this.kind) {
            case 0: {
                PlaylistUploadsCollector adapter = new PlaylistUploadsCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                // COROUTINE_SUSPENDED is passed through unchanged so the caller suspends. Any
                // other result becomes Unit.a, so upstream's own return value never reaches the
                // caller.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 1: {
                LatestUploadCollector adapter = new LatestUploadCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 2: {
                LatestUploadsCollector adapter = new LatestUploadsCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 3: {
                NotEmptyCollector adapter = new NotEmptyCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 4: {
                PlaylistDtoCollector adapter = new PlaylistDtoCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 5: {
                PlaylistsListMapper adapter = new PlaylistsListMapper(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 6: {
                TaskCountCollector adapter = new TaskCountCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            case 7: {
                TaskSearchCollector adapter = new TaskSearchCollector(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
            default: {
                ExportStateMapper adapter = new ExportStateMapper(collector);
                Object result = this.upstream.b(adapter, continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.a : result;
            }
        }
    }
}
