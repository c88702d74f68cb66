/*
 * Renders JoinPlaylistScreenPreviewContent.content inside ScalaTheme, passing false as its first
 * argument.
 */
package ai.moises.ui.joinplaylist

import ai.moises.scalaui.compose.theme.ScalaTheme

import androidx.compose.runtime.Composable

internal class JoinPlaylistScreenPreviewRecomposer(
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ScalaTheme(false, JoinPlaylistScreenPreviewContent.content)
    }
}
