/*
 * Wraps an upstream Flow and, when collected, sends it through one of eight collector wrappers
 * chosen by an integer variant that is fixed at construction. Each wrapper is given the downstream
 * collector, so values pass from upstream to wrapper to downstream. Each collect call builds a new
 * wrapper and calls upstream.collect once, so separate collections share no wrapper state.
 */
package ai.moises.domain.lyricsprovider;

import ai.moises.domain.playlistsprovider.NonEditableSharedPlaylistFilter;
import ai.moises.domain.playlistsprovider.NotificationFeatureFlagCollector;
import ai.moises.ui.playlist.invitemembers.PlaylistFlagMapper;
import ai.moises.ui.playlist.playlist.HasTaskOnLibraryCollector;
import ai.moises.ui.playlist.playlist.PlaylistNameCollector;
import ai.moises.ui.searchtask.PlaylistSizeCollector;
import ai.moises.ui.tabnavigation.SetlistCountCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects the upstream flow through the collector selected by {@code variant}. */
public final class LyricsFlowCollector implements Flow {
    /**
     * Chooses the wrapper: 0 to 6 each map to a named collector, and any other value falls to the
     * default; for example, 7 and -1 both use SetlistCountCollector.
     */
    public final int variant;
    public final Flow upstream;

    public LyricsFlowCollector(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // One branch runs per collection, and the variant cannot change afterward because the
        // field is final.
        switch (this.variant) {
            case 0:
                Object metadataResult = this.upstream.collect(new LyricsMetadataResultMapper(collector), continuation);
                // Passes the suspension marker back so the caller suspends and resumes later; any
                // other return means upstream collection finished, which is reported as Unit.
                return metadataResult == CoroutineSingletons.COROUTINE_SUSPENDED ? metadataResult : Unit.INSTANCE;
            case 1:
                Object notificationResult = this.upstream.collect(new NotificationFeatureFlagCollector(collector), continuation);
                return notificationResult == CoroutineSingletons.COROUTINE_SUSPENDED ? notificationResult : Unit.INSTANCE;
            case 2:
                Object sharedPlaylistResult = this.upstream.collect(new NonEditableSharedPlaylistFilter(collector), continuation);
                return sharedPlaylistResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sharedPlaylistResult : Unit.INSTANCE;
            case 3:
                Object flagResult = this.upstream.collect(new PlaylistFlagMapper(collector), continuation);
                return flagResult == CoroutineSingletons.COROUTINE_SUSPENDED ? flagResult : Unit.INSTANCE;
            case 4:
                Object libraryResult = this.upstream.collect(new HasTaskOnLibraryCollector(collector), continuation);
                return libraryResult == CoroutineSingletons.COROUTINE_SUSPENDED ? libraryResult : Unit.INSTANCE;
            case 5:
                Object nameResult = this.upstream.collect(new PlaylistNameCollector(collector), continuation);
                return nameResult == CoroutineSingletons.COROUTINE_SUSPENDED ? nameResult : Unit.INSTANCE;
            case 6:
                Object sizeResult = this.upstream.collect(new PlaylistSizeCollector(collector), continuation);
                return sizeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sizeResult : Unit.INSTANCE;
            // Reached for every variant outside 0 to 6, not only for 7.
            default:
                Object setlistResult = this.upstream.collect(new SetlistCountCollector(collector), continuation);
                return setlistResult == CoroutineSingletons.COROUTINE_SUSPENDED ? setlistResult : Unit.INSTANCE;
        }
    }
}
