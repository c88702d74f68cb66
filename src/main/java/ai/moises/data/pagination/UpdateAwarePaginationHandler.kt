/*
 * Wraps another provider, and each handler it returns gets a coroutine on the given scope. That
 * coroutine collects TaskDataUpdate.updates into the handler through PaginationCollector mode 2,
 * so listed tasks are refreshed while keeping their local state. A null handler starts no
 * collection.
 */
package ai.moises.data.pagination

import ai.moises.data.DataFetchStrategy
import ai.moises.data.dataupdate.task.TaskDataUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateAwarePaginationHandler(
    private val scope: CoroutineScope,
    private val paginationHandlerProvider: PaginationHandlerProvider,
    private val dataUpdate: TaskDataUpdate
) : PaginationHandlerProvider {

    override fun createPaginationHandler(playlistId: String?, dataFetchStrategy: DataFetchStrategy): PaginationState? {
        return paginationHandlerProvider.createPaginationHandler(playlistId, dataFetchStrategy)?.also { pagination ->
            scope.launch {
                dataUpdate.updates.collect(PaginationCollector(pagination, 2))
            }
        }
    }
}
