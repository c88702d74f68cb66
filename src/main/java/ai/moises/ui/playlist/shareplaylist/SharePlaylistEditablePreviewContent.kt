/*
 * Renders SharePlaylistPreviewContents.editable inside ScalaTheme, within a restart group that has
 * a fixed key.
 */
package ai.moises.ui.playlist.shareplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SharePlaylistEditablePreviewContent(
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val updatedChanged = updateChangedFlags(changedFlags or 1)
        composer.startRestartGroup(-651740077)
        if (updatedChanged == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ScalaTheme(false, SharePlaylistPreviewContents.editable, composer, 0x30, 0x1)
        }
        // When a scope comes back, a new instance holding updatedChanged is registered for later
        // passes; a null scope registers nothing.
        composer.endRestartGroup()?.updateScope(SharePlaylistEditablePreviewContent(updatedChanged))
    }
}
