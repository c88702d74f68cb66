package ai.moises.ui.joinplaylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls JoinPlaylistFooter again with the captured arguments.
 * default is forwarded as is.
 */
internal class JoinPlaylistFooterRecomposer(
    private val modifier: Modifier,
    private val onJoinClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val isTablet: Boolean,
    private val isLoading: Boolean,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() =
        JoinPlaylistFooter(modifier, onJoinClick, onDismissClick, isTablet, isLoading)
}
