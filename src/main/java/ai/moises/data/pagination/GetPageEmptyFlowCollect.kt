package ai.moises.data.pagination

import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the state based on whether any items have been loaded.
 */
internal class GetPageEmptyFlowCollect(
    private val handler: DefaultPaginationHandler
) {
    /**
     * Updates the state based on whether the mutable items list is empty.
     * If empty, emits a DataFailed state with an appropriate exception.
     * Otherwise, transitions to an ActiveSession state.
     */
    suspend operator fun FlowCollector<*>.invoke() {
        // Checks only the accumulated items, not the last page, so an empty final page after
        // earlier loads still ends in ActiveSession.
        if (handler.mutableItems.value.isEmpty()) {
            handler.updateState(DataFailed(createEmptyPageException()))
        } else {
            handler.updateState(ActiveSession)
        }
    }
}
