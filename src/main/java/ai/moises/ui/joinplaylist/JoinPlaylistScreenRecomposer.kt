/*
 * Keeps one call's arguments so JoinPlaylistScreen can be composed again. invoke passes the state,
 * tablet flag, modifier and both callbacks in their original order.
 */
package ai.moises.ui.joinplaylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls JoinPlaylistScreen again with the captured arguments.
 * default is forwarded unchanged.
 */
internal class JoinPlaylistScreenRecomposer(
    private val uiState: JoinPlaylistUIState,
    private val isTablet: Boolean,
    private val modifier: Modifier,
    private val onJoinClick: () -> Unit,
    private val onDismissClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    /**
     * changed and default stay in the fields and are not passed to the call.
     */
    @Composable
    operator fun invoke() = JoinPlaylistScreen(uiState, isTablet, modifier, onJoinClick, onDismissClick)
}
