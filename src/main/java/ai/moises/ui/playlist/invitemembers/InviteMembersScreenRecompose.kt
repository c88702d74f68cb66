/*
 * Holds the arguments of one InviteMembersScreen call, including the view model and the fragment
 * manager supplier, together with its change and default flags, so Compose can rerun the screen
 * with the same inputs when it recomposes.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.domain.model.Playlist
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager

/**
 * Restarts InviteMembersScreen with the arguments of its last composition.
 */
internal class InviteMembersScreenRecompose(
    private val playlist: Playlist?,
    private val membersPageType: MembersPageType,
    private val modifier: Modifier,
    private val inviteMembersViewModel: InviteMembersViewModel,
    private val onCloseClick: () -> Unit,
    private val tryRequestNotificationPermission: (Boolean) -> Unit,
    private val onRequireFragmentManager: () -> FragmentManager?,
    private val widthSizeClass: Int,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Only the change word gets its lowest bit set and goes through updateChangedFlags;
        // defaults is passed back as stored, so the callee sees the same defaults mask as on the
        // first call.
        InviteMembersScreens.InviteMembersScreen(
            playlist,
            membersPageType,
            modifier,
            inviteMembersViewModel,
            onCloseClick,
            tryRequestNotificationPermission,
            onRequireFragmentManager,
            widthSizeClass,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
