/*
 * Action slot content for one suggestion row: it calls SuggestionMemberAction with the row's
 * index, contact and invite callback, and passes a null modifier.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class SuggestionMemberListLambda4(
    private val index: Int,
    private val member: RecentContactUiState,
    private val inviteMemberClick: (RecentContactUiState) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (flags and 0b1011 != 0b0010 || !composer.skipping) {
            val index = index
            val changed = 0
            // Changed flags are 0, and the default flags 0b0100 set only bit 2. These flags go
            // with the null modifier below.
            val changed1 = 0b0100
            val member = member
            val modifier: Modifier? = null
            val inviteMemberClick = inviteMemberClick
            SuggestionMemberAction(
                index,
                changed,
                changed1,
                member,
                composer,
                modifier,
                inviteMemberClick
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
