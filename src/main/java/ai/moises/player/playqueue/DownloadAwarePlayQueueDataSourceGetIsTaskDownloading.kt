/*
 * Decides, on the IO dispatcher, whether a task still counts as downloading.
 */
package ai.moises.player.playqueue

import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadAwarePlayQueueDataSource.getIsTaskDownloading(
    taskDownloadState: TaskDownloadState?
): Boolean = withContext(Dispatchers.IO) {
    // A task without any download state is treated as not downloading.
    if (taskDownloadState == null) {
        return@withContext false
    }
    if (taskDownloadState.status == DownloadStatus.SUCCESS) {
        return@withContext false
    }
    // If the id lookup finds no task, the task counts as downloading, so callers filter it out.
    val task = getTaskByIdInteractor.invoke(taskDownloadState.taskId, null) ?: return@withContext true
    // An unfinished download counts as downloading only while the task is not cached.
    !getIsTaskCachedInteractor.invoke(task)
}
