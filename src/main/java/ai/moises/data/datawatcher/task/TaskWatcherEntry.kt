package ai.moises.data.datawatcher.task

import ai.moises.data.model.Task
import ai.moises.data.pagination.PaginationHandler
import kotlinx.coroutines.flow.Flow

/**
 * The watcher of one task that TaskDataUpdate keeps per task id: a flow of the task's newest
 * states, fetched through the provider, and a way to fetch again at once.
 */
interface TaskWatcherEntry {
    fun refresh()

    fun createFlow(initialData: Any, provider: PaginationHandler): Flow<Task>
}
