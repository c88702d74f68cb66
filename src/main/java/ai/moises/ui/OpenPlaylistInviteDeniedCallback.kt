/*
 * Clears MainActivity's fragment back stack, shows the invite-denied dialog with the stored reason
 * unless one with its tag already exists, then pauses the mixer engine.
 */
package ai.moises.ui

import ai.moises.ui.invitedenied.InviteDeniedFragment
import ai.moises.ui.invitedenied.InviteDeniedReason
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity

internal class OpenPlaylistInviteDeniedCallback(
    private val activity: MainActivity,
    private val inviteDeniedReason: InviteDeniedReason
) : (AppCompatActivity) -> Unit {

    override fun invoke(listener: AppCompatActivity) {
        activity.clearFragmentBackStack()
        val fragmentManager = listener.supportFragmentManager

        // The lookup and the show call both use the passed activity's fragment manager, so the
        // duplicate check matches where the dialog is added.
        val hasFragment = fragmentManager.findFragmentByTag("ai.moises.ui.invitedenied.InviteDeniedFragment") != null

        if (hasFragment.not()) {
            val fragment = InviteDeniedFragment().apply {
                arguments = bundleOf("ARG_REASON" to inviteDeniedReason)
            }
            fragment.show(fragmentManager, "ai.moises.ui.invitedenied.InviteDeniedFragment")
        }

        // The engine is paused whether or not a new dialog was shown.
        activity.mainViewModel.mixerOperator.pauseEngine()
    }
}
