package ai.moises.data.repository.taskrepository

import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import ai.moises.data.model.TasksPageResult
import ai.moises.extension.isInProgress
import ai.moises.graphql.generated.type.OperationStatus

/**
 * Retrieves the next page of tasks, providing optional playlist context and operation status filters.
 * Tasks of the page that are still in progress are observed for updates.
 */
internal suspend fun TaskRepositoryImpl.getTasksBody(
    lastPageIndex: TaskPageIndex<*>?,
    playlistId: String?,
    operationStatus: List<OperationStatus>?,
    query: String?
): TasksPageResult<*, Task> {
    val pageResult = getTasksPage(
        lastPageIndex = lastPageIndex,
        playlistId = playlistId,
        status = operationStatus,
        query = query,
    )

    val tasks = pageResult.tasks

    // Each in-progress task is observed with a TaskMarker tied to this repository. Finished tasks
    // are not observed, and a null task list skips this step while the page is still returned.
    tasks
        ?.filter { task -> task.status.isInProgress() }
        ?.forEach { task ->
            taskUpdateObserver.observe(task, TaskMarker(task, this))
        }

    return pageResult
}
