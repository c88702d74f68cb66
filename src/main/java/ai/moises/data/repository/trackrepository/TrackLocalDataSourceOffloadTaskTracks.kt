package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TrackKey
import java.io.File

/**
 * Removes all tracks that belong to the specified [taskId].
 *
 * The function deletes the on-device files associated with the task and clears
 * all corresponding cached `TrackKey` entries.
 *
 * @param taskId identifier of the task whose tracks should be removed.
 */
internal suspend fun TrackLocalDataSource.offloadTaskTracks(taskId: String) {
    val taskDirectory = taskTrackPathProvider.filesManager.musicDirectory?.let {
        File(it, taskId)
    }

    taskDirectory?.deleteRecursively()

    val matchingKey = TrackKey(taskId)
    val cache = trackCacheStateManager.cache
    // Matching keys are copied into a list before values are nulled; keys stay in the map, and
    // preferences are untouched.
    cache.keys
        .filter { it.matches(matchingKey) }
        .forEach { cache[it] = null }

}
