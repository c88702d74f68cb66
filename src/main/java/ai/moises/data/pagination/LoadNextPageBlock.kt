/*
 * Runs one load of the page at nextPageKey through the handler; runCatching turns any failure from
 * the collection into a Result instead of letting it propagate.
 */
package ai.moises.data.pagination

import ai.moises.extension.onFirst
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Encapsulates one page loading attempt with proper error handling and cleanup.
 */
internal class LoadNextPageBlock(
    private val handler: DefaultPaginationHandler,
    private val nextPageKey: Int
) {
    suspend operator fun invoke() = runCatching {
        // lastLoadedSize is reset to -1 on start, on the first emission and on upstream error;
        // catch only covers upstream, so collector failures still reach runCatching.
        handler.getPage(nextPageKey, false)
            .catch { handler.lastLoadedSize.set(-1) }
            .onStart { handler.lastLoadedSize.set(-1) }
            .onFirst { handler.lastLoadedSize.set(-1) }
            .collect(PaginationCollector(handler, 0))
    }
}
