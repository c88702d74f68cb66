/*
 * Turns a remove click on a member into a confirmation dialog, passing it a callback bound to the
 * view model and that member.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.ui.common.CommonDialogs
import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Asks for confirmation before removing a member; does nothing without a fragment manager.
 */
internal class InviteMembersRemoveMemberAction(
    private val context: Context,
    private val onRequireFragmentManager: () -> FragmentManager?,
    private val inviteMembersViewModel: InviteMembersViewModel,
) : (MemberItem) -> Unit {

    override fun invoke(member: MemberItem) {
        val context = context
        // The manager is fetched on each click, so a null result, such as the one NullAction
        // returns, drops that click and shows no dialog.
        val fragmentManager = onRequireFragmentManager()
        val viewModel = inviteMembersViewModel
        if (fragmentManager != null) {
            CommonDialogs.showConfirmationDialog(
                context,
                fragmentManager,
                2132017290,
                2132018571,
                2132018446,
                2132017276,
                "remove_member_modal_tag)",
                `InviteMembersScreenKt$removeMember$1$1`(viewModel, member)
            )
        }
    }
}
