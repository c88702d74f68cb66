/*
 * Wraps a StateFlow and, when collected, passes its values through one of two collector wrappers
 * chosen by a fixed variant. Variant 0 uses NonEmptyRegionCollector, and every other value uses
 * AddSongToPlaylistNetworkStateCollector.
 */
package ai.moises.domain.lyricsprovider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import ai.moises.ui.playlist.addsongtoplaylist.AddSongToPlaylistNetworkStateCollector;

/** Collects the upstream flow through the collector selected by {@code variant}. */
public final class LyricsFlowMapper implements Flow {
    /**
     * Only 0 has its own branch; for example, 1, 5 and -3 all take the network-state wrapper.
     */
    public final int variant;
    public final StateFlow upstream;

    public LyricsFlowMapper(StateFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object regionResult = this.upstream.collect(new NonEmptyRegionCollector(collector), continuation);
                // Returns the suspension marker as is so the caller suspends; a normal return is
                // turned into Unit.
                return regionResult == CoroutineSingletons.COROUTINE_SUSPENDED ? regionResult : Unit.INSTANCE;
            default:
                Object networkResult = this.upstream.collect(new AddSongToPlaylistNetworkStateCollector(collector), continuation);
                return networkResult == CoroutineSingletons.COROUTINE_SUSPENDED ? networkResult : Unit.INSTANCE;
        }
    }
}
