/*
 * A flow that collects an upstream flow through a per-song wrapping collector, built from the
 * downstream collector, a song settings data source and the song id. The variant fixed at
 * construction picks the wrapper: 0 selects GridMenuAnimFlowCollector and any other value selects
 * GridStateFlowCollector. A fresh wrapper is made on every collect call.
 */
package ai.moises.data.service.local.songsettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SongSettingsFlow implements Flow {
    // Selects which collector wraps the downstream: 0 or any other value.
    public final int variant;
    public final Flow upstream;

    public final String songId;

    public final SongSettingsDataSource store;

    public SongSettingsFlow(Flow upstreamFlow, SongSettingsDataSource songSettingsDataSource, String songId, int variant) {
        this.variant = variant;
        this.upstream = upstreamFlow;
        this.store = songSettingsDataSource;
        this.songId = songId;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        int selected = this.variant;
        Flow upstreamFlow = this.upstream;
        Unit unit = Unit.INSTANCE;
        // Only 0 is matched explicitly, so any non-zero variant falls through to the grid state
        // collector.
        switch (selected) {
            case 0:
                result = upstreamFlow.collect(new GridMenuAnimFlowCollector(collector, this.store, this.songId), continuation);
                // A suspended result is passed up unchanged; any finished result is replaced by
                // Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = unit;
                }
                return result;
            default:
                result = upstreamFlow.collect(new GridStateFlowCollector(collector, this.store, this.songId), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = unit;
                }
                return result;
        }
    }
}
