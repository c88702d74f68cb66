/*
 * When a playlist is reported as shared, opens a full-screen request-notifications screen inside
 * the playlist fragment's child fragment manager. The collaboration communication-preference type
 * is passed to that screen as an argument.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.userpreferences.CommunicationPreferences
import ai.moises.extension.addFullScreenFragment
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.ui.requestnotifications.RequestNotificationsFragment
import androidx.core.os.bundleOf

internal class CollaborationNotificationsCallback(private val fragment: PlaylistFragment) : (Boolean) -> Unit {
    override fun invoke(isShared: Boolean) {
        if (isShared) {
            // Without a child fragment manager there is nowhere to add the screen, so the call
            // does nothing.
            val childFragmentManager = fragment.getChildFragmentManagerOrNull()
                ?: return
            val commPrefType = CommunicationPreferences.Type.Collaboration

            // Only added when it is not already shown
            if (childFragmentManager.findFragmentByTag(
                    "ai.moises.ui.requestnotifications.RequestNotificationsFragment"
                ) == null
            ) {
                val requestNotificationsFragment = RequestNotificationsFragment().apply {
                    arguments = bundleOf(
                        "arg_comm_pref_type" to commPrefType
                    )
                }
                // The same tag used in the lookup above is passed here, so a later shared event
                // finds this screen and skips adding a duplicate.
                childFragmentManager.addFullScreenFragment(
                    requestNotificationsFragment,
                    "ai.moises.ui.requestnotifications.RequestNotificationsFragment"
                )
            }
        }
    }
}
