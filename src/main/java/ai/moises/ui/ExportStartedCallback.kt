package ai.moises.ui

import ai.moises.engine.exportengine.onexportstarteddispatcher.ExportStartedDispatcher
import ai.moises.extension.doWhenActivityResumed
import ai.moises.ui.exportprogress.ExportProgressDialogFragment
import androidx.core.os.bundleOf
import java.util.UUID

class ExportStartedCallback(val activity:MainActivity):ExportStartedDispatcher(){
    override fun onExportStarted(exportSessionId: UUID) {
        // Handling of the export session id waits until the activity is resumed.
        activity.doWhenActivityResumed {
            // The dialog goes on the activity's fragment manager, and the session id reaches it
            // only through its arguments.
            val fragment = ExportProgressDialogFragment().apply {
                arguments = bundleOf(
                    "ARG_EXPORT_SESSION_ID" to exportSessionId
                )
            }
            // This tag is how other code would find the dialog, so keep it stable.
            fragment.show(
                supportFragmentManager,
                "ai.moises.ui.exportprogress.ExportProgressDialogFragment"
            )
        }
    }
}
