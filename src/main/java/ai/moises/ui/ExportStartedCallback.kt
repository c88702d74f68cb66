package ai.moises.ui

import ai.moises.engine.exportengine.onexportstarteddispatcher.ExportStartedDispatcher
import ai.moises.extension.doWhenActivityResumed
import java.util.UUID

class ExportStartedCallback(val activity:MainActivity):ExportStartedDispatcher(){
    override fun onExportStarted(exportSessionId: UUID) {
        // Handling of the export session id waits until the activity is resumed.
        activity.doWhenActivityResumed(
            ExportStartedAction(
                activity,
                exportSessionId,
            ),
        )

    }

}
