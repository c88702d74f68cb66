/*
 * Returns the task repository's tasks pager, requested with null whatever playlist id is given.
 * taskRepository must be a TaskRepositoryImpl or the cast throws.
 */
package ai.moises.data.pagination

import ai.moises.data.DataFetchStrategy
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

class TaskPaginationDataProvider(private val taskRepository: TaskMarker) :
    PaginationHandlerProvider {

    override fun createPaginationHandler(playlistId: String?, dataFetchStrategy: DataFetchStrategy): PaginationState {
        return (taskRepository as TaskRepositoryImpl).tasksPager(null)
    }
}
