/*
 * Avatar slot content for one suggestion row: it draws the contact's avatar at the large avatar
 * style, using the name as the content description and a test tag built from the row index.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.component.ScalaAvatar
import ai.moises.scalaui.compose.theme.AvatarStyles
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal class SuggestionMemberListLambda2(
    private val member: RecentContactUiState,
    private val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (flags and 0b1011 != 0b0010 || !composer.skipping) {
            val imageUrl = member.avatarUrl
            val contentDescription = member.name
            val shape = AvatarStyles.largeAvatarStyle
            // Index 3 gives the tag "invite_members_suggestion_avatar_3".
            val tag = Modifier.testTag("invite_members_suggestion_avatar_" + index)
            ScalaAvatar(imageUrl, contentDescription, shape, tag, composer, 0, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
