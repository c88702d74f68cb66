/*
 * Exposes one mutable state flow as a Boolean flow whose collectors get its values through one of
 * three wrapping collectors. A branch number fixed at construction picks the wrapper. Each wrapper
 * gets the downstream collector and the same playlist edit interactor. Each collect call collects
 * the source once, through a new wrapper.
 */
package ai.moises.domain.interactor.playlisteditinteractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

public final class PlaylistEditFlow implements Flow<Boolean> {
    /**
     * Only 0 and 1 have their own cases; any other value, including negatives, falls to the
     * description-length wrapper.
     */
    public final int branch;

    public final MutableStateFlow source;

    public final PlaylistEditInteractorImpl target;

    public PlaylistEditFlow(MutableStateFlow source, PlaylistEditInteractorImpl playlistEditInteractorImpl, int branch) {
        this.branch = branch;
        this.source = source;
        this.target = playlistEditInteractorImpl;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.branch) {
            case 0:
                Object objB = this.source.collect(new ValidChangesCollector(collector, this.target), continuation);
                // Passes the suspension marker through unchanged when the source collection
                // suspends, otherwise returns Unit.
                return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
            case 1:
                Object objB2 = this.source.collect(new NameLengthCollector(collector, this.target), continuation);
                return objB2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB2 : Unit.INSTANCE;
            // An unexpected branch value silently uses the description-length check rather than
            // failing.
            default:
                Object objB3 = this.source.collect(new DescriptionLengthCollector(collector, this.target), continuation);
                return objB3 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB3 : Unit.INSTANCE;
        }
    }
}
