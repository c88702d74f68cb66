package trackcaching

import ai.moises.data.model.TaskTrack
import ai.moises.extension.toTrackKey
import songtrack.SongTrack
import trackcache.TrackCacheStateManager

/**
 * Whether a task track's file is on disk, remembered per track in [trackCacheStateManager] so the
 * disk is checked once until the cache state changes.
 */
internal class TrackFileCachingManager(
    val trackFileProvider: SongTrack,
    val trackCacheStateManager: TrackCacheStateManager,
) {
    fun isTrackCached(track: TaskTrack): Boolean = getCachedFile(track) != null

    /** The track with its file, or null when it is not downloaded. */
    fun getTrackWithFile(track: TaskTrack): TaskTrack? =
        getCachedFile(track)?.let { track.copy(file = it) as TaskTrack }

    private fun getCachedFile(track: TaskTrack) = when (trackCacheStateManager.isCached(track.toTrackKey())) {
        true -> trackCacheStateManager.cache[track.toTrackKey()]?.let { java.io.File(it) }?.takeIf { it.exists() }
        false -> null
        null -> trackFileProvider.getIfExistsOrNull(track).also { trackCacheStateManager.setCachedFile(track.toTrackKey(), it) }
    }
}
