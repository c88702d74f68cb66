package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Emits one fixed state, with neither the start nor the end time changed, then completes.
 */
object TimeStateFlowProvider : () -> Flow<TimerState> {
    override fun invoke(): Flow<TimerState> {
        return flowOf(TimerState(false, false))
    }
}
