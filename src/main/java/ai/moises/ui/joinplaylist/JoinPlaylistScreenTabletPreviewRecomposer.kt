/*
 * Renders JoinPlaylistScreenTabletPreviewContent.content inside ScalaTheme with false as the first
 * argument, like the other preview recomposer.
 */
package ai.moises.ui.joinplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.runtime.Composable

internal class JoinPlaylistScreenTabletPreviewRecomposer(
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ScalaTheme(false, JoinPlaylistScreenTabletPreviewContent.content)
    }
}
