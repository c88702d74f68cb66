/*
 * Keeps observed mixer state in a StateFlow seeded with a fixed initial NativeMixerState. It also
 * starts a background coroutine that watches a given NativeMixer. startWatch hands a new scope,
 * this watcher and the mixer to startWatchCoroutine and returns Unit at once without suspending.
 */
package ai.moises.player.mixer;

import ai.moises.player.PlayerState;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MixerStateWatcher {
    public static final NativeMixerState initialState = new NativeMixerState(PlayerState.NONE, -1L, false, false, 0L);
    public final MutableStateFlow mutableState = StateFlowKt.MutableStateFlow(initialState);
    public Job watchJob;
    /**
     * This is the same flow object as mutableState, not a read-only copy, so collectors of either
     * field see the same updates.
     */
    public final MutableStateFlow state = mutableState;

    /**
     * Runs the watcher on P_2.c and returns Unit.
     */
    public final Object startWatch(NativeMixer nativeMixer, kotlin.coroutines.Continuation continuation) {
        // Adding Dispatchers.IO to the caller's context keeps the caller's Job as parent, so
        // cancelling the caller cancels the watch, while the work runs on the IO pool.
        StartWatchCoroutineKt.startWatchCoroutine(
                CoroutineScopeKt.CoroutineScope(continuation.getContext().plus(Dispatchers.getIO())), this, nativeMixer);
        return Unit.INSTANCE;
    }
}
