package ai.moises.player.playqueue

import ai.moises.download.DownloadStatus
import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.P_2
import kotlinx.coroutines.withContext

suspend fun DownloadAwarePlayQueueDataSource.getIsTaskDownloading(
    taskDownloadState: TaskDownloadState?
): Boolean = withContext(P_2.c) {
    if (taskDownloadState == null) {
        return@withContext false
    }
    if (taskDownloadState.status == DownloadStatus.SUCCESS) {
        return@withContext false
    }
    // A task that cannot be looked up counts as downloading, so it is dropped.
    val task = getTaskByIdInteractor.invoke(taskDownloadState.taskId, null) ?: return@withContext true
    // An unfinished download still counts as playable when the task is cached.
    !isTaskCachedInteractor.invoke(task)
}
