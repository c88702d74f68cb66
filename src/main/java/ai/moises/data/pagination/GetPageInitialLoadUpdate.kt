package ai.moises.data.pagination

/**
 * Sets the initial load flag to whether the result size equals the page size.
 */
internal class GetPageInitialLoadUpdate(
    private val handler: DefaultPaginationHandler
) {
    suspend operator fun invoke(
        resultSize: List<*>
    ) {
        // A full page, e.g. 20 items with pageSize 20, sets true; 19 sets false.
        val maxPageThreshold = (resultSize.size == handler.pageSize)
        handler.initialLoad.set(maxPageThreshold)
    }
}
