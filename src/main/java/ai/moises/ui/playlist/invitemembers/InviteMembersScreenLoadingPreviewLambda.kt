/*
 * Draws the loading preview inside the app theme, in its own restart group, and registers a copy
 * of itself as the group's restart block, so Compose can redraw this preview by itself.
 */
package ai.moises.ui.playlist.invitemembers

import ai.moises.scalaui.compose.theme.ScalaThemes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Preview of the invite members screen in loading state.
 */
internal class InviteMembersScreenLoadingPreviewLambda(
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        val changedFlags = updateChangedFlags(changed or 1)
        composer.startRestartGroup(-1946568756)
        if (changedFlags == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScalaThemes.ScalaTheme(false, InviteMembersComposableSingletons.loadingPreviewContent, composer, 48, 1)
        }
        // endRestartGroup returns null when nothing in the group needs restarting; otherwise a new
        // copy holding changedFlags is set as the redraw.
        composer.endRestartGroup()?.updateScope(InviteMembersScreenLoadingPreviewLambda(changedFlags))
    }
}
