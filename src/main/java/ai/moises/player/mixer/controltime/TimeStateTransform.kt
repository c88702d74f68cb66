package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion

internal class TimeStateTransform(
    private val owner: ControlTimeStrategyImpl
) {

    suspend operator fun invoke(songDuration: Long, region: TimeRegion): TimerState {

        // Publish the region's duration before computing the state
        val duration = region.duration
        // Runs on every combined emission, so positionFlow is overwritten whenever either input
        // changes.
        owner.positionFlow.value = duration

        // The end changed when the trim stops before the song's end, the start when it begins
        // after 0.
        val hasEndTimeChanged = region.endTime != songDuration
        val hasStartTimeChanged = region.startTime != 0L
        return TimerState(hasEndTimeChanged, hasStartTimeChanged)
    }
}
