/*
 * Draws the shared data preview content inside the app theme, using the same restart group pattern
 * as the loading preview, so Compose can redraw it by itself.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaThemes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Preview of the invite members screen with data.
 */
internal class InviteMembersScreenPreviewLambda(
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        val changedFlags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-694948020)
        if (changedFlags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScalaThemes.ScalaTheme(false, InviteMembersComposableSingletons.previewContent, composer, 48, 1)
        }
        // The new copy carries changedFlags, so a later restart starts from these flags rather
        // than from the first call's value.
        composer.endRestartGroup()?.updateScope(InviteMembersScreenPreviewLambda(changedFlags))
    }
}
