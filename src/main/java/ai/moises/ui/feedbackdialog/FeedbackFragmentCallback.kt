/*
 * Puts a fresh SendFeedbackFragment into the feedback dialog's content, tagged with its class
 * name. It ignores the fragment passed to invoke and uses only the dialog given at construction.
 */
package ai.moises.ui.feedbackdialog

import ai.moises.ui.sendfeedback.SendFeedbackFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

internal class FeedbackFragmentCallback(
    private val dialog: FeedbackDialogFragment
) : (Fragment) -> Unit {

    override fun invoke(fragment: Fragment) {
        dialog.setFragmentContent(
            SendFeedbackFragment().apply {
                arguments = bundleOf(
                    "arg_subject" to null
                )
            },
            SendFeedbackFragment::class.java.name
        )
    }

}
