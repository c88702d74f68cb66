package ai.moises.engine.exportengine.onexportstarteddispatcher

import dispatcher.ListenerDispatcher
import java.util.UUID

object OnExportStartedDispatcher : ListenerDispatcher<ExportStartedDispatcher>(0) {
    /** Every enabled listener receives the same session id. */
    fun onExportStarted(exportSessionId: UUID) {
        // Only enabled callbacks are notified
        dispatch { it.onExportStarted(exportSessionId) }
    }
}
