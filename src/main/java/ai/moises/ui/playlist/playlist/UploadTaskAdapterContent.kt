/*
 * Wraps the upload task content in ScalaTheme so that what it builds for the fragment renders with
 * that theme.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable

internal class UploadTaskAdapterContent(
    private val fragment: PlaylistFragment,
) {

    @Composable
    operator fun invoke() {
        ScalaTheme {
            UploadTaskContent(fragment)()
        }
    }

}
