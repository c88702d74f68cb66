package ai.moises.data.pagination

import ai.moises.data.DataFetchStrategy

/** Makes the paged task list of the library (no playlist id) or of one playlist. */
interface PaginationHandlerProvider {
    fun createPaginationHandler(playlistId: String?, dataFetchStrategy: DataFetchStrategy): PaginationState?
}
