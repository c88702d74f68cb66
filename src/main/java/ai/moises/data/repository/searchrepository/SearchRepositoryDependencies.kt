package ai.moises.data.repository.searchrepository

import ai.moises.data.dao.SearchDAO
import ai.moises.data.model.Task
import ai.moises.data.service.local.task.TaskLocalService
import kotlinx.coroutines.flow.first

/**
 * Bundles both local sources so each search helper takes one argument.
 */
class SearchRepositoryDependencies(
    val taskSearchLocalService: SearchDAO,
    val taskLocalService: TaskLocalService,
) {
    /** The names the helper files give to [taskSearchLocalService] and [taskLocalService]. */
    internal val recentSearchDao get() = taskSearchLocalService
    internal val taskListService get() = taskLocalService

    /** The session's recent searches, most recent first, for the tasks still stored locally. */
    suspend fun getRecentSearchesByUUID(sessionUUID: String): List<LocalSearchedTask> =
        taskSearchLocalService.getUserRecentSearchedTaskIds(sessionUUID).first().mapNotNull { taskId ->
            taskLocalService.getTaskById(taskId)?.let { LocalSearchedTask(sessionUUID, it) }
        }

    /** Stores the task as searched in the session and returns the session's recent searches. */
    suspend fun addRecentSearchedTask(sessionUUID: String, task: Task): List<LocalSearchedTask> {
        taskSearchLocalService.addRecentSearchedTask(sessionUUID, task)
        return getRecentSearchesByUUID(sessionUUID)
    }

    /** Removes one task from the session's recent searches, or all of them when [taskUUID] is null. */
    suspend fun removeRecentSearchedTaskByUUID(userUUID: String, taskUUID: String?) {
        if (taskUUID == null) {
            taskSearchLocalService.removeAllRecentSearchedTasks(userUUID)
        } else {
            taskSearchLocalService.removeRecentSearchedTask(userUUID, taskUUID)
        }
    }
}

/** The name the component gives to [SearchRepositoryDependencies]. */
typealias SearchLocalDataSource = SearchRepositoryDependencies

/** The name the helper files give to [SearchRepositoryDependencies]. */
typealias SearchLocalDataSourceImpl = SearchRepositoryDependencies
