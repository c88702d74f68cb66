package ai.moises.data.pagination

import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession

/**
 * Checks the loaded page against the current items. If both are empty, the
 * state becomes DataFailed (or ActiveSession if items were added meanwhile).
 * Otherwise the state becomes PausedSession.
 */
internal class GetPageEmptyCheck(
    private val handler: DefaultPaginationHandler
) {
    suspend operator fun invoke(
        listSize: List<*>
    ) {
        when {
            // Both the loaded page and the current items must be empty; any non-empty side leads
            // to PausedSession.
            listSize.isEmpty() && handler.mutableItems.value.isEmpty() -> {
                // Re-reads the items, so an addition after the first read yields ActiveSession.
                if (handler.mutableItems.value.isEmpty()) {
                    handler.updateState(DataFailed(handler.createEmptyPageException()))
                } else {
                    handler.updateState(ActiveSession)
                }
            }

            else -> {
                handler.updateState(PausedSession)
            }
        }
    }
}
