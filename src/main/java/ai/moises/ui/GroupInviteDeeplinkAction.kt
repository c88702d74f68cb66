/*
 * Shows the group plan invite dialog, giving it the invite metadata as its "groupPlanMetadata"
 * argument.
 */
package ai.moises.ui

import ai.moises.ui.groupplaninvite.GroupPlanInviteFragment
import ai.moises.ui.groupplaninvite.GroupPlanInviteMetadata
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity

internal class GroupInviteDeeplinkAction(
    private val metadata: GroupPlanInviteMetadata
): Function1<AppCompatActivity, Unit> {
    override fun invoke(receiver: AppCompatActivity) {
        val fm = receiver.supportFragmentManager
        val tag = "GroupPlanInviteFragment"
        // The tag check stops a second invite dialog from opening on top of the first when the
        // same link is handled again.
        if (fm.findFragmentByTag(tag) == null) {
            GroupPlanInviteFragment().apply {
                arguments = bundleOf("groupPlanMetadata" to metadata)
            }.show(fm, tag)
        }
    }
}
