/*
 * Renders InviteMembersContent for the InviteMembers page with fixed members and recent contacts,
 * unless the caller reports no change and the composer is skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.collections.y_2
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda10 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Worked example: changed = 2 gives 2 and 11 = 2, so a skipping composer jumps to the
        // group end; changed = 3 gives 3, so the body runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The three members cover the flag pairs (true, true), (false, true) and (false, false),
        // and only the first recent contact has its flag set; ids 0 to 5 are all distinct.
        InviteMembersContent(
            MembersPageType.InviteMembers,
            null,
            y_2.g(arrayOf(MemberUiState(0L, 0L, "", "User", true, true), MemberUiState(1L, 1L, "", "User", false, true), MemberUiState(2L, 2L, "", "User", false, false))),
            y_2.g(arrayOf(RecentContactUiState(3L, 3L, "", "User", true), RecentContactUiState(4L, 4L, "", "User", false), RecentContactUiState(5L, 5L, "", "User", false))),
            false, 0, false, null, null, null, null, InviteMembersScreenSingletons.sharePlaylistPreview, composer, 6, 48, 2034
        )
    }
}
