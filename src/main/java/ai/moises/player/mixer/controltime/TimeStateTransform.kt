package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion

internal class TimeStateTransform(
    private val owner: ControlTimeStrategyImpl
) {

    suspend operator fun invoke(position: Long, region: TimeRegion): TimerState {

        // Publish the region's duration before computing the state
        val duration = region.duration
        // Runs on every combined emission, so positionFlow is overwritten whenever either input
        // changes.
        owner.positionFlow.value = duration

        val hasEndTimeChanged = region.startTime != position
        val hasStartTimeChanged = region.endTime != 0L
        return TimerState(hasEndTimeChanged, hasStartTimeChanged)
    }
}
