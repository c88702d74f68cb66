package ai.moises.player.mixer;

import ai.moises.player.PlayerState;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.C0_2;
import kotlinx.coroutines.F_2;
import kotlinx.coroutines.P_2;
import kotlinx.coroutines.flow.V0_2;

public final class MixerStateWatcher {
    public static final NativeMixerState initialState = new NativeMixerState(PlayerState.NONE, -1L, false, false, 0L);
    public final V0_2 mutableState = kotlinx.coroutines.flow.j_2.c(initialState);
    public C0_2 watchJob;
    /**
     * The same object as mutableState, exposed under a second name.
     */
    public final V0_2 state = mutableState;

    /**
     * Runs the watcher on P_2.c and returns the suspension marker or Unit.
     */
    public final Object startWatch(NativeMixer nativeMixer, kotlin.coroutines.c_2 continuation) {
        Object o = F_2.o(P_2.c, new NativeMixerWatcherImp$startWatch$2(this, nativeMixer, null), continuation);
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : Unit.a;
    }
}
