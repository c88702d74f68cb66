/*
 * Supplies a playlist's task page to a flow collector from local storage, then from the network.
 * Both reads call repository.getTasksPage with pageIndex's offset and limit and a null lastTaskId,
 * so the second emission covers the same page as the first.
 */
package ai.moises.data.repository.taskrepository

import ai.moises.data.DataFetchStrategy
import ai.moises.data.model.PageIndex
import ai.moises.data.model.Task
import ai.moises.data.model.TaskPageIndex
import kotlinx.coroutines.flow.FlowCollector

internal class TaskPaginationGetDataBlock(
    private val repository: TaskRepositoryImpl,
    private val pageIndex: PageIndex,
    private val playlistId: String,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<List<Task>>) {
        // Emit the cached page first if it has any tasks; failures are ignored
        runCatching {
            val cached = repository.getTasksPage(
                TaskPageIndex(lastTaskId = null, offset = pageIndex.offset),
                playlistId,
                null,
                DataFetchStrategy.LocalOnly,
                pageIndex.limit,
            )
            cached.tasks?.takeIf { it.isNotEmpty() }
        }.getOrNull()?.let { flowCollector.emit(it) }

        // Then always fetch the page from the network
        val network = repository.getTasksPage(
            TaskPageIndex(lastTaskId = null, offset = pageIndex.offset),
            playlistId,
            null,
            DataFetchStrategy.RemoteOnly,
            pageIndex.limit,
        )
        // Unlike the local read, a network failure is not caught and escapes invoke; an empty list
        // is still emitted, only null tasks are skipped.
        network.tasks?.let { flowCollector.emit(it) }
    }
}
