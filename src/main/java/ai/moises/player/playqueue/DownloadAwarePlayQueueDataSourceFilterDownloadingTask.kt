/*
 * Keeps only the tasks that are not downloading and runs on the IO dispatcher.
 */
package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.download.TaskDownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DownloadAwarePlayQueueDataSource.filterDownloadingTask(
    tasks: List<Task>,
    tasksDownloadState: List<TaskDownloadState>
): List<Task> = withContext(Dispatchers.IO) {
    tasks.filter { task ->
        val taskDownloadState =
            tasksDownloadState.firstOrNull { it.taskId == task.taskId }
        !getIsTaskDownloading(taskDownloadState)
    }
}
