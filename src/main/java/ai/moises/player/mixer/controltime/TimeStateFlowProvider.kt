package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Emits one fixed state, with the timer stopped and rewind not pressed, then completes.
 */
object TimeStateFlowProvider : () -> Flow<TimerState> {
    override fun invoke(): Flow<TimerState> {
        return flowOf(TimerState(isTimerRunning = false, isReWindButtonPressed = false))
    }
}
