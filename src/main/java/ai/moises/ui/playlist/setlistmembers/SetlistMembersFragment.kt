/*
 * Shows the shared invite-members Compose screen in setlist-members mode inside a fragment,
 * feeding it the playlist argument, the window width class, a dismiss callback and a lazy child
 * fragment manager lookup.
 */
package ai.moises.ui.playlist.setlistmembers

import ai.moises.domain.model.Playlist
import ai.moises.extension.createComposeView
import ai.moises.extension.getChildFragmentManagerOrNull
import ai.moises.scalaui.compose.theme.ScalaTheme
import ai.moises.ui.playlist.invitemembers.InviteMembersScreen
import ai.moises.ui.playlist.invitemembers.MembersPageType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.remember

class SetlistMembersFragment : SetlistMembersFragmentBase() {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return createComposeView {
            // Needs the fragment attached, since requireActivity throws otherwise; only the width
            // class is passed on.
            val windowClass = calculateWindowSizeClass(activity = requireActivity())
            ScalaTheme {
                // Callbacks are remembered per fragment so recompositions reuse them; the manager
                // lookup runs only when called and may return null, and a missing argument gives a
                // null playlist.
                InviteMembersScreen(
                    membersPageType = MembersPageType.SetlistMembers,
                    playlist = arguments?.getParcelable<Playlist>("arg_playlist"),
                    onClose = remember(this@SetlistMembersFragment) { { dismiss() } },
                    childFragmentManager = remember(this@SetlistMembersFragment) { { getChildFragmentManagerOrNull() } },
                    windowWidthSizeClass = windowClass.widthSizeClass
                )
            }
        }
    }
}
