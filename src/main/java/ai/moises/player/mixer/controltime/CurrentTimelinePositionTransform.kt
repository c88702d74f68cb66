/*
 * Turns a player position and trim region into a TimelinePosition of progress, raw position and
 * progress delay.
 */
package ai.moises.player.mixer.controltime

import ai.moises.data.model.TimeRegion
import kotlin.math.roundToLong

/**
 * Transform class to calculate the current timeline position
 */
internal class CurrentTimelinePositionTransform {

    suspend operator fun invoke(position: Long, region: TimeRegion): TimelinePosition {

        val time = position
        val progress = region.progressAt(time)
        // For example, progress 0.5 over duration 60000 gives -30000.
        val progressDelay = ((progress - 1f) * region.duration).roundToLong()
        return TimelinePosition(progress, time, progressDelay)
    }
}
