package ai.moises.engine.exportengine.onexportstarteddispatcher

import callback.CallbackRegistry
import java.util.UUID

object OnExportStartedDispatcher : CallbackRegistry<OnExportStartedListener>() {
    /**
     * A null callbacks list notifies no one, and every enabled listener receives the same session
     * id.
     */
    fun onExportStarted(exportSessionId: UUID) {
        val notifyListener: OnExportStartedListener.() -> Unit = {
            this.onExportStarted(exportSessionId)
        }
        // Only enabled callbacks are notified
        callbacks?.filter { it.isEnabled }?.forEach { it.notifyListener() }
    }
}
