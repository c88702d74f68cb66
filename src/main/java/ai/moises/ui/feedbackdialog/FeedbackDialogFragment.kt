/*
 * Hosts SendFeedbackFragment in a dialog and closes it when a result arrives under
 * REQUEST_KEY_FEEDBACK on the parent fragment manager. The result listener is registered in
 * onViewCreated and again in onResume. onPause and dismiss remove it and hide the keyboard, and
 * the feedback content is set once the dialog is resumed.
 */
package ai.moises.ui.feedbackdialog

import ai.moises.extension.doWhenResumed
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import android.os.Bundle
import android.view.View

private const val REQUEST_KEY_FEEDBACK = "result_feedback_sent"

class FeedbackDialogFragment : BaseDialogFragment() {

    override fun onPause() {
        cleanUp()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registers again because onPause cleared the listener; registering for the same key
        // replaces any earlier listener, so there is never more than one.
        parentFragmentManager.setFragmentResultListener(
            REQUEST_KEY_FEEDBACK,
            this,
            FeedbackResultListener(
                parentFragment = this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener(
            REQUEST_KEY_FEEDBACK,
            this,
            FeedbackResultListener(
                parentFragment = this
            )
        )
        // The content fragment is set only once this dialog has reached the resumed state.
        doWhenResumed(
            FeedbackFragmentCallback(this)
        )
    }

    override fun dismiss() {
        cleanUp()
        super.dismiss()
    }

    private fun cleanUp() {
        // Focus moves to the root first, so no input field keeps focus while the keyboard is
        // hidden.
        viewBinding.root.requestFocus()
        context?.hideKeyboardAndClearFocus(viewBinding.root)
        // Without this, the listener would stay registered until this fragment is destroyed.
        parentFragmentManager.clearFragmentResultListener(REQUEST_KEY_FEEDBACK)
    }

}
