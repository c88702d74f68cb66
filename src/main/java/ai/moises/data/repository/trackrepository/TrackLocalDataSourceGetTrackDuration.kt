/*
 * Reads a track's duration through the duration caching manager, logging any exception to
 * analytics and returning null instead of rethrowing it.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.TaskTrack

internal suspend fun TrackLocalDataSource.getTrackDuration(track: TaskTrack): Long? {
    return try {
        trackDurationCachingManager.getTrackDuration(
            track
        )
    } catch (exception: Exception) {
        AnalyticsUtils.logException("getInstance(...)", exception)
        null
    }
}
