/*
 * Shows the dialog that tells the user a group plan invite was denied.
 */
package ai.moises.ui

import ai.moises.ui.groupplaninvitedenied.GroupPlanInviteDeniedFragment
import androidx.appcompat.app.AppCompatActivity

internal object InvalidGroupInviteDeepLinkAction: Function1<AppCompatActivity, Unit> {
    override fun invoke(safeHandler: AppCompatActivity) {
        val fm = safeHandler.supportFragmentManager
        val inviteExpiredDialogTag =
          "ai.moises.ui.groupplaninvitedenied.GroupPlanInviteDeniedFragment"
        // Skipped while a dialog with this tag is attached, so handling the link again still
        // leaves only one dialog.
        if (fm.findFragmentByTag(inviteExpiredDialogTag) == null) {
            GroupPlanInviteDeniedFragment().show(fm, inviteExpiredDialogTag)
        }
    }
}
