/*
 * Renders InviteMembersContent with an empty member list and no recent contacts, paired with
 * emptySharePlaylistPreview.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal object InviteMembersScreenLambda12 : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Unlike InviteMembersScreenLambda10, the seventh argument is true and the recent-contact
        // list is null rather than filled.
        InviteMembersContent(MembersPageType.InviteMembers, null, emptyList(), null, false, 0, true, null, null, null, null, InviteMembersScreenSingletons.emptySharePlaylistPreview, composer, 1573254, 48, 1978)
    }
}
