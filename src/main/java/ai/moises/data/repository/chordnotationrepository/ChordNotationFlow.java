/*
 * Builds a flow over a stored source whose collect behavior is picked by the integer x. For 0 to 6
 * the source is collected as a flow, each time through a fresh collector of a different type that
 * wraps the caller's target. For any other x the source itself is emitted once as the only value.
 * The source field is an Object, so whether it must be a flow, and of which type, depends on x and
 * is only checked by the casts in collect.
 */
package ai.moises.data.repository.chordnotationrepository;

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow;
import ai.moises.domain.interactor.getcurrentasktracksstatesinteractor.TrackStatesMapCollector;
import ai.moises.domain.interactor.getuserofferinginteractor.SubscriptionPlanCollector;
import ai.moises.player.mixer.engine.MixerStateCollector;
import ai.moises.ui.editsection.SectionsOperationFilter;
import ai.moises.ui.editsection.TaggedSectionFlow;
import ai.moises.ui.searchtask.RecentSearchItemsCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects its source through a variant-specific collector;
 * {@code x} selects the variant, the default one emits the source itself.
 */
public final class ChordNotationFlow implements Flow {

    public final int x;

    public final Object source;

    /**
     * The constructor's y becomes the x that collect reads.
     */
    public ChordNotationFlow(Object source, int y) {
        this.x = y;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector target, Continuation continuation) {
        switch (x) {
            case 0: {
                // Cases 0 and 5 need the source to be the specific flow class named in the cast;
                // the other numbered cases accept any Flow.
                Object result = ((LatestPlaylistUploadsFlow) source).collect(new GlobalChordNotationCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = ((Flow) source).collect(new ChordNotationCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                Object result = ((Flow) source).collect(new TrackStatesMapCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                Object result = ((Flow) source).collect(new SubscriptionPlanCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                Object result = ((Flow) source).collect(new MixerStateCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                Object result = ((TaggedSectionFlow) source).collect(new SectionsOperationFilter(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                Object result = ((Flow) source).collect(new RecentSearchItemsCollector(target), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                // Here the source is not collected but handed to the target as a single value, so
                // an x of 7 yields a one-item flow containing the source.
                Object result = target.emit(source, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
