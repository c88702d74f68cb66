/*
 * Hosts the multi-step review flow in a dialog and swaps child fragments chosen from ReviewState.
 * In onCreate it routes each child result key to ReviewDialogResultListener. In onViewCreated it
 * makes the dialog non-cancelable, logs the modal-appeared event, installs the close callback and,
 * once resumed, shows the rating step. Closing goes through dismiss, which hides the keyboard
 * first.
 */
package ai.moises.ui.reviewdialog

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.FeedbackModalAppearedEvent
import ai.moises.extension.doWhenResumed
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.ui.basedialogfragment.BaseDialogFragment
import ai.moises.ui.sendfeedback.SendFeedbackFragment
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ai.moises.ui.ratereview.RateReviewFragment
import ai.moises.ui.recommendapp.RecommendAppFragment

class ReviewDialogFragment : BaseDialogFragment() {

    private val resultKeys = arrayOf(
            "result_negative_button_clicked",
            "result_positive_button_clicked",
            "result_show_store_page",
            "result_feedback_sent"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resultKeys.forEach {
            // With this fragment as lifecycle owner, results arrive only while it is at least
            // started, and the listeners are removed when it is destroyed.
            childFragmentManager.setFragmentResultListener(it, this, ReviewDialogResultListener(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting both the fragment flag and the dialog keeps back presses and outside taps from
        // closing it, so only an explicit dismiss ends the flow.
        isCancelable = false

        dialog?.setCancelable(false)

        AnalyticsManager.register(FeedbackModalAppearedEvent.FEEDBACK_MODAL_APPEARED)

        closeButtonListener = ReviewDialogCallback()

        // The dialog always opens on the rating step.
        val state = ReviewState.RATE
        doWhenResumed {
            setFragmentContent(
                state.newInstance.invoke(),
                state.tag
            )
        }
    }

    // Hides the keyboard before closing the dialog.
    override fun dismiss() {
        // Without an activity, the keyboard step is skipped and the dialog still closes.
        activity?.let {
            it.hideKeyboardAndClearFocus(viewBinding.root as LinearLayout)
        }
        super.dismiss()
    }

    /**
     * Each step pairs the tag used when showing it with a factory that builds a fresh fragment on
     * every call; FEEDBACK's factory also passes a fixed subject argument.
     */
    enum class ReviewState(val tag: String, val newInstance: () -> Fragment) {
        RATE(
            "ai.moises.ui.ratereview.RateReviewFragment",
            { RateReviewFragment() },
        ),
        RECOMMEND(
            "ai.moises.ui.recommendapp.RecommendAppFragment",
            { RecommendAppFragment() },
        ),
        FEEDBACK(
            "ai.moises.ui.sendfeedback.SendFeedbackFragment",
            {
                SendFeedbackFragment().apply {
                    arguments = bundleOf(
                        "arg_subject" to "In-App feedback [-]"
                    )
                }
            },
        ),
    }
}
