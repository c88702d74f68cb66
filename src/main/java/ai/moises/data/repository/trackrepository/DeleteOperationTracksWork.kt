package ai.moises.data.repository.trackrepository

import ai.moises.data.model.TrackKey
import ai.moises.utils.AppFilesManager
import java.io.File

/**
 * Deletes the operation's folder inside the task folder, its cached entry and its stored records.
 */
internal fun TrackRepositoryImpl.deleteOperationTracksWork(taskId: String, operationId: String) {
    val tracksDirectory = (localDataSource.trackFilesStorage.filesManager as AppFilesManager).tracksDirectory
    val taskDirectory = tracksDirectory?.let { File(it, taskId) }
    val operationDirectory = taskDirectory?.let { File(it, operationId) }
    // When the tracks directory is null no files are deleted, yet the cache entry and stored
    // records are still removed.
    operationDirectory?.deleteRecursively()
    localDataSource.trackCache.remove(TrackKey(4, taskId, operationId))
    localDataSource.trackRecords.delete(taskId, operationId)
}
