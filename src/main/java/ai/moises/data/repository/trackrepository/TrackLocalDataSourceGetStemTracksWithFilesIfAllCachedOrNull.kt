/*
 * Returns the tracks with their local files attached only when every track reports as cached,
 * otherwise null; an empty list passes the check and gives an empty list.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TaskTrack
import kotlinx.coroutines.withContext

internal suspend fun TrackLocalDataSource.getStemTracksWithFilesIfAllCachedOrNull(
    tracks: List<TaskTrack>
): List<TaskTrack>? {
    val allTracksCached = tracks.all {
        trackFileCachingManager.isTrackCached(it)
    }

    return when (allTracksCached) {
        true -> tracks.map {
            // Each lookup runs in turn on the data source's dispatcher; filterIsInstance narrows
            // the returned LocalTrack copies back to TaskTrack.
            withContext(dispatcher) {
                getLocalTrackWithFileIfExists(it)
            }
        }.filterIsInstance<TaskTrack>()
        else -> null
    }
}
