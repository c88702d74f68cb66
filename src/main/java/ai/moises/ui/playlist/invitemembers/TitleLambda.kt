/*
 * Draws ScreenTitle with the page type's title, and skips when the flags mark it unchanged and the
 * composer allows skipping.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer

internal class TitleLambda(
    private val membersPageType: MembersPageType
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0b1011) == 0b10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScreenTitle(membersPageType.title)
        }
    }
}
