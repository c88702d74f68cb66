/*
 * First step of account deletion: the user picks one reason from a list and then continues or
 * cancels. A tap on a row stores its index in the view model. The selectedReasonId observer then
 * re-enables Continue and moves the highlight in the adapter. Continue and Cancel do not navigate
 * by themselves; they send fragment results to the parent fragment manager, which owns the flow.
 */
package ai.moises.ui.deleteaccounreason

import ai.moises.R
import ai.moises.databinding.FragmentDeleteReasonsBinding
import ai.moises.ui.common.DrawableItemDecoration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountReasonsFragment : ai.moises.ui.PlainHiltFragment() {

    private lateinit var viewBinding: FragmentDeleteReasonsBinding

    val viewModel: DeleteAccountReasonViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentDeleteReasonsBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewBinding.reasonsList.itemAnimator as SimpleItemAnimator).apply {
            supportsChangeAnimations = false
        }

        viewBinding.reasonsList.apply {
            // The divider decoration is added only if the drawable resolves.
            ContextCompat.getDrawable(context, R.drawable.deletion_reason_divider)?.also {
                DrawableItemDecoration(it, true).also { decoration ->
                    addItemDecoration(decoration)
                }
            }
            // Out-of-range positions are ignored, so the selection always indexes into
            // reasons.
            adapter = DeleteAccountReasonsListAdapter(viewModel.reasons) { position ->
                if (position >= 0 && position < viewModel.reasons.size) {
                    viewModel.selectedReasonIdLiveData.value = position
                }
            }
        }

        viewBinding.backButton.apply {
            // Back is shown only when the parent has an entry to pop.
            isVisible = parentFragmentManager.backStackEntryCount > 0
            setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // The settings host leaves the delete-account flow on this result.
        viewBinding.fragmentDeleteAccountReasonCancelButton.setOnClickListener {
            parentFragmentManager.setFragmentResult("CANCEL_CLICKED_RESULT", bundleOf())
        }

        viewBinding.fragmentDeleteAccountReasonContinueButton.apply {
            setOnClickListener {
                // Disabling prevents double navigation. If addReason is null, nothing is sent and
                // the button stays disabled until the next selection emits. The settings host
                // opens the detail step with the reason.
                it.isEnabled = false
                viewModel.addReason()?.also { reason ->
                    parentFragmentManager.setFragmentResult(
                        "GO_TO_NEXT_STEP_RESULT",
                        bundleOf("DETAIL_DELETE_REASON_OBJECT" to reason)
                    )
                }
            }
        }

        // Each emission re-enables Continue after a click disabled it. Only the old row and the
        // new row are refreshed. For example, moving from row 1 to row 3 rebinds rows 1 and 3; on
        // the first pick the previous position is null, so only the new row is rebound.
        viewModel.selectedReasonId.observe(viewLifecycleOwner) {
            viewBinding.fragmentDeleteAccountReasonContinueButton.isEnabled = true
            with(viewBinding.reasonsList.adapter as DeleteAccountReasonsListAdapter) {
                val position = it!!
                if (position >= 0 && position < reasons.size) {
                    val previousPosition = selectedPosition
                    selectedPosition = position
                    previousPosition?.also { previous -> notifyItemChanged(previous) }
                    notifyItemChanged(position)
                }
            }
        }
    }
}
