/*
 * Emits one page of a playlist's tasks fetched only from the network, using pageIndex's offset and
 * limit with a null lastTaskId.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.PageIndex
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import kotlinx.coroutines.flow.FlowCollector

internal class TaskPaginationRemoteOnlyBlock(
    private val repository: TaskRepositoryImpl,
    private val pageIndex: PageIndex,
    private val playlistId: String,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<Task>>) {
        val taskPage = repository.getTasksPage(
            TaskPageIndex(lastTaskId = null, offset = pageIndex.offset),
            playlistId,
            null,
            DataFetchStrategy.RemoteOnly,
            pageIndex.limit,
        )
        // Null tasks emit nothing, while an empty list is emitted; any exception from getTasksPage
        // escapes uncaught.
        taskPage.tasks?.let { flowCollector.emit(it) }
    }
}
