/*
 * Wraps a source flow so that each collection passes through one of eight collector types, chosen
 * by x. Each collector is built with the caller's downstream collector and the mixer repository
 * held in owner. A new collector is created on every collect call, so separate collections share
 * only the source and the owner. Values 0 to 6 pick a dedicated collector, and every other value
 * falls to the beat count one. collect returns the suspension marker while the source suspends and
 * Unit once collection ends.
 */
package ai.moises.data.repository.mixerrepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects its source through a collector bound to the mixer
 * repository; {@code x} selects which collector is used.
 */
public final class MixerFilterFlow implements Flow {

    public final int x;

    public final Flow source;
    /**
     * Passed to every collector, so all variants work against this same repository instance.
     */
    public final MixerRepositoryImpl owner;

    public MixerFilterFlow(Flow source, MixerRepositoryImpl owner, int x) {
        this.x = x;
        this.source = source;
        this.owner = owner;
    }

    @Override
    public final Object collect(FlowCollector downstream, Continuation continuation) {
        switch (this.x) {
            case 0: {
                Object result = this.source.collect(new VolumeChangeCollector(downstream, this.owner), continuation);
                // Unit signals that the source has finished; the suspension marker is forwarded so
                // the calling coroutine suspends.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = this.source.collect(new RegionChangeCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = this.source.collect(new TrackStateMapCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = this.source.collect(new MetronomeSignatureCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = this.source.collect(new TempoChangeCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = this.source.collect(new TrackVolumeMapCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                Object result = this.source.collect(new ChangedFlagCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Negative values and anything above 6 both select this collector, so an out-of-range
            // x is never rejected.
            default: {
                Object result = this.source.collect(new BeatCountChangeCollector(downstream, this.owner), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
