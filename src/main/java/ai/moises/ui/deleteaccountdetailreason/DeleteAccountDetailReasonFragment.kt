/*
 * Shows a screen where the user can add free-text detail to an account-deletion reason, then
 * returns the reason to its opener as a fragment result. onCreateView inflates the layout, checks
 * each required child view and builds the binding. onViewCreated then reads the reason from the
 * arguments into the view model, sets the title and wires the close, continue and skip buttons.
 * Continue and skip both end in finishWithReason, which hides the keyboard, merges any typed text
 * into the reason and publishes it. All three buttons share one click timestamp on
 * PermissionHelper, so a tap on any of them blocks the others for 500 ms.
 */
package ai.moises.ui.deleteaccountdetailreason

import ai.moises.databinding.DeleteAccountDetailReasonBinding
import ai.moises.data.model.DeleteAccountReason
import ai.moises.extension.hideKeyboard
import ai.moises.extension.hideKeyboardAndClearFocus
import ai.moises.scalaui.component.button.ScalaUIButton
import ai.moises.scalaui.component.textview.ScalaUITextView
import ai.moises.ui.chordsgrid.HiltFragmentBase
import ai.moises.utils.PermissionHelper
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.emoji.widget.EmojiEditText
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import viewutil.ViewFinder

class DeleteAccountDetailReasonFragment : HiltFragmentBase(3) {
    /**
     * Assigned only in onCreateView, so reading it before the view is created throws.
     */
    lateinit var viewBinding: DeleteAccountDetailReasonBinding

    /**
     * Holds the reason taken from the arguments so finishWithReason can rebuild the result from
     * it.
     */
    val viewModel: DeleteAccountDetailReasonViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558497, container, false)
        // Tracks the view currently being looked up, so the exception below names the first one
        // that is missing. The first two views are only checked for presence and are not kept in
        // the binding.
        var id = 2131361986
        if ((ViewFinder.findChildViewById(2131361986, root) as LinearLayout?) != null) {
            id = 2131362109
            if ((ViewFinder.findChildViewById(2131362109, root) as ScalaUITextView?) != null) {
                id = 2131362126
                val closeButton = ViewFinder.findChildViewById(2131362126, root) as AppCompatImageView?
                if (closeButton != null) {
                    id = 2131362127
                    val continueButton = ViewFinder.findChildViewById(2131362127, root) as ScalaUIButton?
                    if (continueButton != null) {
                        id = 2131362128
                        val detailInput = ViewFinder.findChildViewById(2131362128, root) as EmojiEditText?
                        if (detailInput != null) {
                            id = 2131362129
                            val skipButton = ViewFinder.findChildViewById(2131362129, root) as ScalaUIButton?
                            if (skipButton != null) {
                                id = 2131362130
                                val title = ViewFinder.findChildViewById(2131362130, root) as ScalaUITextView?
                                if (title != null) {
                                    id = 2131362864
                                    val scrollView = ViewFinder.findChildViewById(2131362864, root) as ScrollView?
                                    if (scrollView != null) {
                                        val layout = root as ConstraintLayout
                                        viewBinding = DeleteAccountDetailReasonBinding(
                                            layout, closeButton, continueButton, detailInput,
                                            skipButton, title, scrollView, 5
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After detach there is no activity, and the keyboard is left as it is.
        val activity = activity ?: return
        activity.hideKeyboardAndClearFocus(viewBinding.scrollView as ScrollView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            // A missing bundle or key leaves viewModel.reason unset and the title as the layout
            // defines it.
            val reason = bundle.getParcelable<DeleteAccountReason>("DELETE_ACCOUNT_REASON")
            if (reason != null) {
                viewModel.reason = reason
                (viewBinding.title as ScalaUITextView).setText(reason.reason.title)
            }
        }
        (viewBinding.closeButton as AppCompatImageView).apply {
            // The close button is shown only when there is a back stack entry for it to pop.
            visibility = if (parentFragmentManager.backStackEntryCount > 0) {
                View.VISIBLE
            } else View.GONE
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clicks within 500 ms of the previous one are ignored
                    val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                    // The timestamp is updated even when the click is ignored, so rapid tapping
                    // keeps extending the block. For taps at 0, 300 and 700 ms, the second is
                    // ignored (300 < 500) and so is the third (700 − 300 = 400).
                    PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                    if (canClick) {
                        parentFragmentManager.popBackStack()
                    }
                }
            })
        }
        (viewBinding.continueButton as ScalaUIButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    // The typed text replaces the reason's description.
                    finishWithReason((viewBinding.detailInput as EmojiEditText).text.toString())
                }
            }
        })

        (viewBinding.skipButton as ScalaUIButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val canClick = SystemClock.elapsedRealtime() - PermissionHelper.lastCheckTime >= 500L
                PermissionHelper.lastCheckTime = SystemClock.elapsedRealtime()
                if (canClick) {
                    // Null keeps the reason's existing description.
                    finishWithReason(null)
                }
            }
        })

        val binding = viewBinding
        (binding.detailInput as EmojiEditText).doAfterTextChanged { text ->
            (binding.continueButton as ScalaUIButton).isEnabled = text?.toString()?.isNotBlank() == true
        }
    }

    /**
     * Publishes the result but does not navigate away itself.
     */
    fun finishWithReason(additionalInfo: String?) {
        val context = context
        if (context != null) {
            context.hideKeyboardAndClearFocus(viewBinding.scrollView as ScrollView)
        }
        // If no reason was ever set, the result carries null.
        val finalReason = viewModel.reason?.let {
            if (additionalInfo != null) {
                // Any non-null string replaces the description, even an empty one. The other
                // fields of the reason are kept.
                it.copy(description = additionalInfo)
            } else it
        }
        // Delivered to whichever listener is registered on this key in the fragment manager.
        setFragmentResult(
            "DELETE_ACCOUNT_DETAIL_REASON_RESULT",
            bundleOf(
                "DELETE_ACCOUNT_REASON_OBJECT" to finalReason
            )
        )
    }
}
