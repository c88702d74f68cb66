/*
 * Merges tasks with their download states by dropping the tasks that are still downloading, and
 * hands all the work to filterDownloadingTask.
 */
package ai.moises.player.playqueue

import ai.moises.data.model.Task
import ai.moises.download.TaskDownloadState

internal suspend fun DownloadAwarePlayQueueDataSource.combine(
    tasks: List<Task>,
    tasksDownloadState: List<TaskDownloadState>
): List<Task> = filterDownloadingTask(tasks, tasksDownloadState)
