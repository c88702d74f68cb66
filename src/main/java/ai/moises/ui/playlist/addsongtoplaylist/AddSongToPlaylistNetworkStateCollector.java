/*
 * Forwards each non-null TaskPagedDataSource from the network state flow to the collector held in
 * upstream and drops nulls. emit is a suspendable state machine: label 0 is a fresh call that
 * casts and forwards, label 1 is a resumption after upstream suspended, and any other label is
 * rejected. When upstream suspends, emit returns COROUTINE_SUSPENDED so its caller suspends too;
 * otherwise it returns Unit.INSTANCE.
 */
package ai.moises.ui.playlist.addsongtoplaylist;

import ai.moises.data.repository.taskrepository.TaskPagedDataSource;
import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountConstants.StringConstants;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class AddSongToPlaylistNetworkStateCollector implements FlowCollector {
    public final FlowCollector upstream;

    public AddSongToPlaylistNetworkStateCollector(FlowCollector obj) {
        this.upstream = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object suspended;
        FlowCollector collector;
        AddSongToPlaylistViewModel$setupNetworkStateUpdate$1$invokeSuspend$$inlined$mapNotNull$1$2$1 newContinuation;
        // A continuation of this type with its top label bit set is reused with that bit cleared;
        // for example, label 0x80000001 becomes 1. Any other continuation is wrapped in a new one.
        if (continuation instanceof AddSongToPlaylistViewModel$setupNetworkStateUpdate$1$invokeSuspend$$inlined$mapNotNull$1$2$1) {
            newContinuation = (AddSongToPlaylistViewModel$setupNetworkStateUpdate$1$invokeSuspend$$inlined$mapNotNull$1$2$1) continuation;
            int label = newContinuation.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                newContinuation.label = label - Integer.MIN_VALUE;
            } else {
                newContinuation = new AddSongToPlaylistViewModel$setupNetworkStateUpdate$1$invokeSuspend$$inlined$mapNotNull$1$2$1(this, continuation);
            }
        } else {
            newContinuation = new AddSongToPlaylistViewModel$setupNetworkStateUpdate$1$invokeSuspend$$inlined$mapNotNull$1$2$1(this, continuation);
        }

        Object result = newContinuation.result;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = newContinuation.label;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // The cast comes before the null check, so a non-null value of another type throws
            // ClassCastException.
            TaskPagedDataSource taskPagedDataSource = (TaskPagedDataSource) obj;
            if (taskPagedDataSource != null) {
                // The label is set to 1 before calling upstream, so a resumption after suspension
                // takes the else branch and only rethrows a failed result.
                newContinuation.label = 1;

                collector = this.upstream;
                if (collector.emit(taskPagedDataSource, newContinuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return suspended;
                }
            }
        } else {
            if (label != 1) {
                throw new IllegalStateException(StringConstants.invalidStateMessage);
            }

            ResultKt.throwOnFailure(result);
        }

        return Unit.INSTANCE;
    }
}
