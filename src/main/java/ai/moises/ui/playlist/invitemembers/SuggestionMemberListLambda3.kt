/*
 * Name slot content for one suggestion row: it draws the contact's name through MemberName, tagged
 * with a prefix followed by the row index.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class SuggestionMemberListLambda3(
    private val member: RecentContactUiState,
    private val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (flags and 0b1011 != 0b0010 || !composer.skipping) {
            val text = member.name
            val modifier = Modifier.testTag("invite_memebers_sugestion_name_" + index)
            // The third argument is true, and the changed value 0b110 shl 6 is 384, which sets
            // bits 7 and 8.
            MemberName(text, modifier, true, composer, 0b110 shl 6, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
