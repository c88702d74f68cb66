/*
 * Reloads pagination from key 0, marking an initial load first and reporting the collection's
 * success or failure as a Result.
 */
package ai.moises.data.pagination

import ai.moises.data.DataFailed
import kotlinx.coroutines.flow.catch

/**
 * Performs the actual refresh operation.
 */
internal class PerformRefreshBlock(
    private val handler: DefaultPaginationHandler,
    private val remoteOnly: Boolean
) {
    suspend operator fun invoke(): Result<Unit> {
        // Set before the request begins, so it is true even if the load then fails.
        handler.initialLoad.set(true)
        return runCatching {
            val flow = handler.getPage(0, remoteOnly)
            // Upstream Exceptions become a DataFailed state and end the flow normally; other
            // Throwables are swallowed here without any state change.
            flow.catch { exception ->
                if (exception is Exception) {
                    handler.updateState(DataFailed(exception))
                }
            }.collect(PaginationCollector(handler, 1))
        }
    }
}
