package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Task

/**
 * Retrieves a task by [taskId], first checking the local data source and, when absent, fetching
 * it remotely. When [playlistTaskId] is given, it is set on the returned task.
 */
internal suspend fun TaskRepositoryImpl.getTaskByIdBody(
    taskId: String,
    playlistTaskId: String?
): Task? {
    val taskFromCache = dataSourceTaskById(taskId)

    val task = taskFromCache ?: fetchTaskById(taskId)

    // Without a playlistTaskId the task is returned as is; a null task stays null even when an id
    // is given.
    return playlistTaskId?.let { task?.copy(playlistTaskId = it) } ?: task
}

/**
 * Retrieves a task by [id] from the repository's local data source.
 */
private suspend fun TaskRepositoryImpl.dataSourceTaskById(id: String): Task? =
    localDataSource.taskLocalService.getTask(id)
