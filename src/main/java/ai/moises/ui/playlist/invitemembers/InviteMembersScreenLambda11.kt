/*
 * Draws SharePlaylistContent for a fixed SharePlaylistUIState(7, false, false) with every callback
 * null, unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.ui.playlist.shareplaylist.SharePlaylistContent
import ai.moises.ui.playlist.shareplaylist.SharePlaylistUIState
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda11 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This call and its state are identical to those in InviteMembersScreenLambda9.
        SharePlaylistContent(SharePlaylistUIState(7, false, false), null, null, null, null, null, null, composer, 0, 126)
    }
}
