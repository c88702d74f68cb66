/*
 * Exposes one mutable state flow as a flow whose collectors get its values through one of two
 * wrapping collectors. A branch number fixed at construction picks the wrapper. Each wrapper gets
 * the downstream collector and the same song edit interactor.
 */
package ai.moises.domain.interactor.songeditinteractor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;

public final class SongEditFlow implements Flow {
    /**
     * Only 0 has its own case; every other value, including negatives, picks the changes-length
     * wrapper.
     */
    public final int branch;

    public final MutableStateFlow source;

    public final SongEditInteractorImpl editor;

    public SongEditFlow(MutableStateFlow source, SongEditInteractorImpl songEditInteractorImpl, int branch) {
        this.branch = branch;
        this.source = source;
        this.editor = songEditInteractorImpl;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.branch) {
            case 0:
                Object objB = this.source.collect(new TaskChangedFilter(collector, this.editor), continuation);
                // Passes the suspension marker through unchanged when collection suspends,
                // otherwise returns Unit.
                return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
            // Any branch other than 0 lands here, so an unexpected value still collects rather
            // than failing.
            default:
                Object objB2 = this.source.collect(new TaskChangesLengthFilter(collector, this.editor), continuation);
                return objB2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objB2 : Unit.INSTANCE;
        }
    }
}
