/*
 * Inflates the feedback layout, checks that each required child view exists, and keeps the needed
 * views in a MultiStateHolder that later methods cast back out of its slots. Once the view is
 * created, it passes the subject argument to the view model and wires the submit listener and text
 * watchers. It then observes the view model's status to switch the button's loading state, the
 * error text and the fragment result. The submit button is enabled only when both hasUserEmail and
 * hasReviewText are true. onCreateView must run first, because every later method reads
 * viewBinding.
 */
package ai.moises.ui.sendfeedback

import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.StoppedSession
import ai.moises.data.model.User
import ai.moises.data.repository.userrepository.UserRepositoryFactory
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.common.Button
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.emoji.widget.EmojiEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.state.MultiStateHolder
import androidx.fragment.app.setFragmentResult
import viewutil.ViewLookup

class SendFeedbackFragment : Fragment() {

    /**
     * Set only in onCreateView, so reading it earlier throws. The casts in this file treat primary
     * as the root, secondary as the action button, tertiary as the connection error text,
     * quaternary as the email input and quinary as the review input.
     */
    lateinit var viewBinding: MultiStateHolder

    val viewModel by viewModels<SendFeedbackViewModel> {
        SendFeedbackViewModelFactory(
            UserRepositoryFactory.createRepository(requireContext())
        )
    }
    /**
     * Evaluated once, when the fragment object is built. A missing user, a null email or an empty
     * email gives false, which makes the email input visible in onViewCreated.
     */
    var hasUserEmail = User.currentUser.value?.email?.isNotEmpty() ?: false
    var hasReviewText = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558549, container, false)
        // Binds the layout's views, failing with the id of the first one that is missing
        var missingId = 2131361857
        val actionButton = ViewLookup.findChildView(2131361857, view) as Button?
        if (actionButton != null) {
            missingId = 2131362076
            val connectionErrorMessage = ViewLookup.findChildView(2131362076, view) as ScalaUITextView?
            if (connectionErrorMessage != null) {
                missingId = 2131362141
                // This lookup and the ones at the two presence checks below only confirm the view
                // exists; those views are not stored in the holder.
                if ((ViewLookup.findChildView(2131362141, view) as ScalaUITextView?) != null) {
                    missingId = 2131362214
                    val emailInput = ViewLookup.findChildView(2131362214, view) as AppCompatEditText?
                    if (emailInput != null) {
                        missingId = 2131362838
                        val reviewInput = ViewLookup.findChildView(2131362838, view) as EmojiEditText?
                        if (reviewInput != null) {
                            missingId = 2131362839
                            if ((ViewLookup.findChildView(2131362839, view) as LinearLayout?) != null) {
                                missingId = 2131363100
                                if ((ViewLookup.findChildView(2131363100, view) as ScalaUITextView?) != null) {
                                    // Assumes the inflated root is a LinearLayoutCompat; any other
                                    // root type throws ClassCastException here.
                                    val root = view as LinearLayoutCompat
                                    viewBinding = MultiStateHolder(
                                        root,
                                        actionButton,
                                        connectionErrorMessage,
                                        emailInput,
                                        reviewInput,
                                        10
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last recorded id
        // into a readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onPause() {
        // Uses the root view to hide the keyboard before the fragment pauses.
        context?.hideKeyboardAndClearFocus(viewBinding.primary as LinearLayoutCompat)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument leaves subject null, which the view model sends as an empty string.
        viewModel.subject = arguments?.getString("arg_subject")
        val actionButton = viewBinding.secondary as Button
        actionButton.setOnClickListener(SubmitClickListener(actionButton, this))
        // The email field is shown and watched only when no stored email exists. The watchers get
        // index 0 for email and 1 for review.
        if (!hasUserEmail) {
            (viewBinding.quaternary as AppCompatEditText).isVisible = true
            (viewBinding.quaternary as AppCompatEditText).addTextChangedListener(
                FeedbackTextWatcher(this, 0)
            )
        }
        (viewBinding.quinary as EmojiEditText).addTextChangedListener(
            FeedbackTextWatcher(this, 1)
        )
        // hasReviewText starts false, so the button always starts disabled here.
        updateSubmitButton()
        setupNetworkStateUpdate()
    }

    private fun setupNetworkStateUpdate() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed. StoppedSession
        // turns loading on and hides the error, PausedSession ends loading and posts the result,
        // DataFailed ends loading and shows the error, and any other state is ignored.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            if (status == StoppedSession) {
                (viewBinding.secondary as Button).setLoading(true)
                (viewBinding.tertiary as ScalaUITextView).isVisible = false
            } else if (status == PausedSession) {
                (viewBinding.secondary as Button).setLoading(false)
                // The bundle is empty, so the listener learns only that sending succeeded.
                setFragmentResult(KEY_RESULT_FEEDBACK_SENT, bundleOf())
            } else if (status is DataFailed) {
                (viewBinding.secondary as Button).setLoading(false)
                (viewBinding.tertiary as ScalaUITextView).isVisible = true
            }
        }
    }

    /**
     * For example, a known email with no review text yet gives true && false, so the button stays
     * disabled.
     */
    fun updateSubmitButton() {
        (viewBinding.secondary as Button).setEnabled(hasUserEmail && hasReviewText)
    }

    companion object {
        const val KEY_RESULT_FEEDBACK_SENT = "result_feedback_sent"
    }
}
