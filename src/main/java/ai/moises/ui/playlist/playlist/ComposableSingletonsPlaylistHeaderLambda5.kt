/*
 * Supplies PlaylistCoverPlaceholder as slot content inside a Coil SubcomposeAsyncImageScope.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsPlaylistHeaderLambda5 {
    /**
     * The lambda's single parameter is ignored.
     */
    val content: @Composable SubcomposeAsyncImageScope.(coil.compose.e_2) -> Unit = {
        PlaylistCoverPlaceholder()
    }
}
