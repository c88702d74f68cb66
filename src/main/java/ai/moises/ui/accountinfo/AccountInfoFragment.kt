/*
 * Shows the view model's account entries in a RecyclerView and handles taps according to each
 * entry's kind. Every accountInfo emission installs a new adapter whose click callback looks the
 * entry up in the current LiveData value. A tap then either posts a fragment result to the parent
 * manager, copies a value to the clipboard, or opens a leave-confirmation dialog carrying the plan
 * type and group id. A back button pops the parent back stack.
 */
package ai.moises.ui.accountinfo

import ai.moises.R
import ai.moises.data.model.AccountInfo
import ai.moises.extension.copyToClipboard
import ai.moises.ui.common.DrawableItemDecoration
import ai.moises.ui.common.leaveconfirmationdialog.LeaveConfirmationScalaUIDialog
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.transform.ListItemBinding

@AndroidEntryPoint
class AccountInfoFragment : ai.moises.ui.PlainHiltFragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and the click callbacks rely on inflation having
     * already happened.
     */
    private lateinit var viewBinding: ListItemBinding

    val viewModel: AccountInfoViewModel by viewModels<AccountInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ListItemBinding.inflate(inflater, container, false)
        viewBinding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val accountInfoLiveData = viewModel.accountInfo
        accountInfoLiveData.observe(viewLifecycleOwner) { accountInfoList ->
            viewBinding.recyclerView.adapter = AccountInfoAdapter(accountInfoList) { holder ->
                val accountInfo = accountInfoLiveData.value?.get(holder.bindingAdapterPosition)
                when (accountInfo) {
                    is AccountInfo.ClickableInfo -> {
                        // The empty bundle only signals the tap to a listener registered under
                        // this key on the parent fragment manager.
                        parentFragmentManager.setFragmentResult("DELETE_ACCOUNT_CLICKED_RESULT", bundleOf())
                    }
                    is AccountInfo.CopyableInfo -> {
                        // The copy is skipped when the fragment has no context, because of the
                        // safe call.
                        viewBinding.recyclerView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        val text = accountInfo.value
                        context?.copyToClipboard(text, "Copied text")
                        Toast.makeText(
                            context, R.string.account_copied_title, Toast.LENGTH_LONG
                        ).show()
                    }
                    is AccountInfo.ActionButtonInfo -> {
                        // A title "Premium yearly" gives the plan type "Premium". A title without
                        // spaces is used whole.
                        val planTitle = accountInfo.value
                        // The plan type is the first word of the plan title
                        val planType = planTitle.split(" ")[0]
                        val groupId = viewModel.groupId
                        val fragmentManager = childFragmentManager
                        val tag = LeaveConfirmationScalaUIDialog::class.java.name
                        // Showing is skipped when a dialog with this tag already exists, so
                        // repeated taps do not stack dialogs.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            LeaveConfirmationScalaUIDialog().apply {
                                arguments = bundleOf("PLAN_TYPE" to planType, "GROUP_ID" to groupId)
                            }.show(fragmentManager, tag)
                        }
                    }
                    is AccountInfo.ViewOnlyInfo -> {
                        //do nothing
                    }
                    null -> {
                        //do nothing
                    }
                }
            }
            val dividerDrawable =
                ContextCompat.getDrawable(viewBinding.recyclerView.context, R.drawable.divider)
            // No divider is added if the drawable cannot be loaded.
            val decoration = dividerDrawable?.let { DrawableItemDecoration(it, false) }
            decoration?.let {
                val recyclerView = viewBinding.recyclerView
                // This observer runs on every emission, so the check adds the divider only once
                // instead of stacking one per update.
                if ((0 until recyclerView.itemDecorationCount).none { i -> recyclerView.getItemDecorationAt(i) is DrawableItemDecoration }) {
                    recyclerView.addItemDecoration(it)
                }
            }
        }
        val accountInfoDeleteBtn = viewBinding.imageView
        // The back button appears only when the parent manager has back-stack entries to pop.
        accountInfoDeleteBtn.visibility =
            if (parentFragmentManager.backStackEntryCount > 0) View.VISIBLE else View.GONE
        accountInfoDeleteBtn.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Shows the standard arrow pointer when a mouse hovers over the root view.
        viewBinding.root.pointerIcon =
            PointerIcon.getSystemIcon(view.context, PointerIcon.TYPE_ARROW)
    }
}
