/*
 * Reacts to the feedback-sent result by handing the confirmation banner to doWhenResumed on the
 * dialog, then dismissing the dialog.
 */
package ai.moises.ui.feedbackdialog

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ai.moises.extension.doWhenResumed

internal class FeedbackResultListener(
    private val parentFragment: FeedbackDialogFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        parentFragment.doWhenResumed(FeedbackBannerCallback)
        // dismiss also runs cleanUp, which clears this listener's registration for the request
        // key.
        parentFragment.dismiss()
    }

}
