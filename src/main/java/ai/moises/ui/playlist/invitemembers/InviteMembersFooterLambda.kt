package ai.moises.ui.playlist.invitemembers

import ai.moises.domain.model.Playlist
import ai.moises.ui.playlist.shareplaylist.SharePlaylistScreens
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager

/**
 * Footer of the invite members screen; shows the share playlist section when the page type allows it.
 */
internal class InviteMembersFooterLambda(
    private val membersPageType: MembersPageType,
    private val playlist: Playlist?,
    private val tryRequestNotificationPermission: (Boolean) -> Unit,
    private val onRequireFragmentManager: () -> FragmentManager?,
) : (Composer, Int) -> Unit {

    /**
     * The changed bits come from the caller; the skip test above only reads them.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: skip when the composer allows it
        if ((changed and 0xb) == 2) {
            // Skipping must jump to the group end so the slot table stays in step with the last
            // composition.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Page types without showFooter emit nothing at all.
        if (membersPageType.showFooter) {
            SharePlaylistScreens.SharePlaylistSection(
                playlist,
                null,
                null,
                tryRequestNotificationPermission,
                onRequireFragmentManager,
                composer,
                8,
                6
            )
        }
    }
}
