/*
 * Fills a Coil SubcomposeAsyncImageScope slot with PlaylistCoverPlaceholder.
 */
package ai.moises.ui.playlist.playlist

import androidx.compose.runtime.Composable
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsPlaylistHeaderLambda6 {
    /**
     * The lambda's one parameter is never read.
     */
    val content: @Composable SubcomposeAsyncImageScope.(coil.compose.d_2) -> Unit = {
        PlaylistCoverPlaceholder()
    }
}
