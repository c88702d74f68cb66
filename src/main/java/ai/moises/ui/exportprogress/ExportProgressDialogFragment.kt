/*
 * Non-cancelable dialog that shows export progress for one export session. It hands the session
 * UUID from its arguments to a child progress fragment and closes itself when that child reports
 * CLOSE_RESULT.
 */
package ai.moises.ui.exportprogress

import ai.moises.R
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import ai.moises.extension.doWhenFragmentResumed
import ai.moises.extension.registerFragmentResultListeners
import java.util.UUID

class ExportProgressDialogFragment : ExportProgressDialogFragmentBase() {

    val resultKeys = arrayOf("CLOSE_RESULT")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside taps can't cancel the dialog, and the close button is hidden, so
        // closing is left to the dismiss calls below.
        isCancelable = false
        setCloseButtonVisibility(false)
        updateMarginTop(R.dimen.space_48)
        val exportSessionId = arguments?.getSerializable("ARG_EXPORT_SESSION_ID") as? UUID
        // Without a session id there is nothing to show, so the dialog dismisses itself once it is
        // resumed.
        if (exportSessionId != null) {
            val exportProgressFragment =
                ExportProgressFragment().apply {
                    arguments = bundleOf("ARG_EXPORT_SESSION_ID" to exportSessionId)
                }
            setFragmentContent(
                exportProgressFragment,
                "ai.moises.ui.exportprogress"
            )
        } else doWhenFragmentResumed {
            dismiss()
        }

        registerFragmentResultListeners(this, childFragmentManager, resultKeys) { requestKey, _ ->
            when (requestKey) {
                "CLOSE_RESULT" -> doWhenFragmentResumed {
                    dismiss()
                }
            }
        }
    }
}
