/*
 * Each collection runs a new TimeStateBuilder, emitting nothing when either repository flow is
 * null.
 */
package ai.moises.player.mixer.controltime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TimeStateFlowFactory(
    private val owner: ControlTimeStrategyImpl
) {
    operator fun invoke(): Flow<TimerState> = flow {
        TimeStateBuilder(owner).build(this)
    }
}
