/*
 * A flow that collects an upstream flow through one of two wrapping collectors, each built from
 * the downstream collector, a chord notation data store and a chord key. The variant fixed at
 * construction picks the wrapper: 0 selects SongChordNotationMapper and any other value selects
 * ChordNotationSimplifiedCollector. Each collect call creates a fresh wrapper around the caller's
 * collector, while the store and key are shared across calls.
 */
package ai.moises.data.service.local.chordnotation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChordNotationFlow implements Flow {
    // Selects which collector wraps the downstream: 0 or any other value.
    public final int variant;

    public final String chordKey;

    public final ChordNotationDataStore store;

    public final Flow upstream;

    public ChordNotationFlow(Flow upstreamFlow, ChordNotationDataStore chordNotationDataStore, String chordKey, int variant) {
        this.variant = variant;
        this.upstream = upstreamFlow;
        this.store = chordNotationDataStore;
        this.chordKey = chordKey;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Only 0 is matched explicitly, so every non-zero variant, negative values included, takes
        // the simplified collector.
        switch (this.variant) {
            case 0:
                SongChordNotationMapper songChordNotationMapper = new SongChordNotationMapper(collector, this.store, this.chordKey);
                Flow upstreamFlow = this.upstream;
                Object result = upstreamFlow.collect(songChordNotationMapper, continuation);
                // A suspended upstream is passed up as COROUTINE_SUSPENDED; otherwise collection
                // completes with Unit and the upstream's result is dropped.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                ChordNotationSimplifiedCollector chordNotationSimplifiedCollector = new ChordNotationSimplifiedCollector(collector, this.store, this.chordKey);
                Flow upstreamFlow2 = this.upstream;
                Object result2 = upstreamFlow2.collect(chordNotationSimplifiedCollector, continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
