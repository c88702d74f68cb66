package ai.moises.data.repository.taskrepository

import ai.moises.data.model.PageIndex
import ai.moises.data.model.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A pagination source for tasks, created either for a parent task or for a task id.
 */
class TaskPaginationSource {

    // The parent Task or the task id String, depending on the constructor used
    private val source: Any?

    /** The name filter of a library search; null lists every song. */
    var searchFilter: String? = null
    /**
     * source is a Task or a String depending on the constructor used. getData and
     * getDataOnlyRemotely work only with the taskId constructor, and getParentTask only with the
     * Task one. Any other pairing throws ClassCastException.
     */
    private val taskRepository: TaskRepositoryImpl

    constructor(task: Task, taskRepository: TaskRepositoryImpl) {
        this.source = task
        this.taskRepository = taskRepository
    }

    constructor(taskRepository: TaskRepositoryImpl, taskId: String?) {
        this.taskRepository = taskRepository
        this.source = taskId
    }

    /**
     * Returns a flow with the data for the given page index.
     *
     * @param index The page index to load data from.
     * @return A flow with the data for the given page index.
     */
    fun getData(index: PageIndex): Flow<List<Task>> = flow {
        // The flow is cold, so loadPage runs again on every collection.
        emit(taskRepository.loadPage(index, source as String?, searchFilter))
    }

    /**
     * Fetches the data for the given page index remotely only.
     *
     * @param index The page index to load data from.
     * @return A flow with the result of the remote data fetch.
     */
    fun getDataOnlyRemotely(index: PageIndex): Flow<List<Task>> = flow {
        emit(taskRepository.loadPageRemotely(index, source as String?, searchFilter))
    }

    suspend fun getParentTask(): Task? {
        val parentTaskId = (source as Task).parentTaskId
        // Without a parent id there is no lookup and the result is null.
        return if (parentTaskId != null) {
            taskRepository.fetchTaskById(parentTaskId)
        } else {
            null
        }
    }
}
