package ai.moises.data.pagination

import ai.moises.data.DataFailed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the end of pagination data collection.
 */
internal class GetPageErrorHandler(
    private val handler: DefaultPaginationHandler
) {
    /**
     * If the items list is empty, updates the state to DataFailed.
     *
     * @param e The exception that ended the flow collection, if any
     */
    suspend operator fun FlowCollector<*>.invoke(e: Throwable?) {
        // The exception is not inspected; failure is reported only when nothing was loaded,
        // otherwise the state is left unchanged.
        if (handler.mutableItems.value.isEmpty()) {
            handler.updateState(DataFailed(createEmptyPageException()))
        }
    }
}
