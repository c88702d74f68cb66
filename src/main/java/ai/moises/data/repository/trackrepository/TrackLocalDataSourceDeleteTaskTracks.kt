package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TrackKey
import java.io.File

/**
 * Removes all on-device tracks associated with the specified [taskId].
 *
 * The function deletes the task directory and invalidates the corresponding
 * cached track keys.
 *
 * @param taskId identifier of the task whose tracks should be deleted.
 */
internal suspend fun TrackLocalDataSource.deleteTaskTracks(taskId: String) {
    // A null music directory skips only the file deletion; the cache entry and stored preferences
    // below are still cleared.
    val taskDirectory = taskTrackPathProvider.filesManager.musicDirectory?.let {
        File(it, taskId)
    }
    taskDirectory?.deleteRecursively()

    val cacheKey = TrackKey(taskId)
    trackCacheStateManager.invalidate(cacheKey)
    tracksSharedPreferences.removeTaskEntries(taskId)
}
