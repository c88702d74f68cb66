/*
 * When the observed playlist becomes unavailable, shows a "not found" invite-denied dialog and
 * leaves the screen; a true value does nothing.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.extension.getFragmentManagerOrNull
import ai.moises.ui.invitedenied.InviteDeniedFragment
import ai.moises.ui.invitedenied.InviteDeniedReason
import androidx.core.os.bundleOf

internal class PlaylistFragmentSetupPlaylistAvailabilityObserver1(
    private val fragment: PlaylistFragment
) : Function1<Boolean, Unit> {
    override fun invoke(isAvailable: Boolean) {
        if (!isAvailable) {
            getFragmentManagerOrNull(fragment)?.let { fragmentManager ->
                val reason = InviteDeniedReason.NotFound
                // The tag lookup keeps repeated false emissions from stacking several dialogs.
                if (fragmentManager.findFragmentByTag("ai.moises.ui.invitedenied.InviteDeniedFragment") == null) {
                    val inviteDeniedFragment = InviteDeniedFragment()
                    inviteDeniedFragment.arguments = bundleOf("ARG_REASON" to reason)
                    inviteDeniedFragment.show(
                        fragmentManager,
                        "ai.moises.ui.invitedenied.InviteDeniedFragment"
                    )
                }
            }
            // Runs even when no fragment manager is found, so the screen is left whether or not
            // the dialog could be shown.
            fragment.navigateUp()
        }
    }
}
