/*
 * Flow that wraps an upstream flow and, on each collect, puts a mapping collector between it and
 * the caller's collector. Variant 0 uses PlaylistEntityFlowCollector and every other value uses
 * PlaylistMappingCollector, both built from the same view model and mapper argument.
 */
package ai.moises.ui.playlist.playlist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlaylistFlow implements Flow {
    /**
     * Chooses the collector type: 0 picks the entity mapper, while 1 or any other value picks the
     * other.
     */
    public final int variant;
    public final Flow upstream;
    public final PlaylistViewModel viewModel;
    public final String mapperArgument;

    public PlaylistFlow(Flow flow, PlaylistViewModel playlistViewModel, String str, int i) {
        this.variant = i;
        this.upstream = flow;
        this.viewModel = playlistViewModel;
        this.mapperArgument = str;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        CoroutineSingletons coroutineSingletons;
        Unit unit;
        // Both branches return COROUTINE_SUSPENDED unchanged when upstream collection suspends,
        // and Unit once it completes, so the caller can resume correctly.
        switch (this.variant) {
            case 0:
                return this.upstream.collect(new PlaylistEntityFlowCollector(flowCollector, this.viewModel, this.mapperArgument), continuation) == (coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED) ? coroutineSingletons : Unit.INSTANCE;
            default:
                Object result = this.upstream.collect(new PlaylistMappingCollector(flowCollector, this.viewModel, this.mapperArgument), continuation);
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result == coroutineSingletons) {
                    return result;
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
