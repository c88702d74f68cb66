package ai.moises.ui

import ai.moises.ui.exportprogress.ExportProgressDialogFragment
import androidx.core.os.bundleOf
import base.AuthResultListener
import java.util.UUID

internal class ExportStartedCallback(
    private val exportSessionId: UUID
) : (AuthResultListener) -> Unit {

    /**
     * The dialog goes on the listener's fragment manager, and the session id reaches it only
     * through its arguments.
     */
    override fun invoke(listener: AuthResultListener) {
        val fragment = ExportProgressDialogFragment().apply {
            arguments = bundleOf(
                "ARG_EXPORT_SESSION_ID" to exportSessionId
            )
        }
        // This tag is how other code would find the dialog, so keep it stable.
        fragment.show(
            listener.supportFragmentManager,
            "ai.moises.ui.exportprogress.ExportProgressDialogFragment"
        )
    }
}
