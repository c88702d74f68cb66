/*
 * Resolves the on-device file for a track and returns a copy of the track with that file set. Only
 * a TaskTrack consults the cache state: true reads the stored path, false gives no file, and an
 * unresolved state triggers a file lookup whose outcome is recorded. Any other track gets a null
 * file.
 */
package ai.moises.data.repository.trackrepository

import ai.moises.data.model.LocalTrack
import ai.moises.data.model.TaskTrack
import ai.moises.extension.toTrackKey
import java.io.File

internal suspend fun TrackLocalDataSource.getLocalTrackWithFileIfExists(track: LocalTrack): LocalTrack {
    val file = when (track) {
        is TaskTrack -> {
            val trackKey = track.toTrackKey()
            val cacheStateManager = trackFileCachingManager.trackCacheStateManager
            val cachedEntry = cacheStateManager.isCached(trackKey)
            when (cachedEntry) {
                // A cached state with no stored path for the key still yields a null file.
                true -> cacheStateManager.cache[track.toTrackKey()]?.let { File(it) }
                false -> null
                // Not resolved yet: look the file up and remember the result
                null -> trackFileCachingManager.trackFileProvider.getIfExistsOrNull(track)
                    .also { cacheStateManager.setCachedFile(track.toTrackKey(), it) }
            }
        }
        else -> null
    }
    return track.copy(file = file)
}
