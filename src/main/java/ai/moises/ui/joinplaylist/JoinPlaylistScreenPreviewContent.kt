/*
 * Holds preview content that renders JoinPlaylistScreen with a sample invite title and default
 * arguments.
 */
package ai.moises.ui.joinplaylist

import androidx.compose.runtime.Composable

internal object JoinPlaylistScreenPreviewContent {

    val content: @Composable () -> Unit = {
        JoinPlaylistScreen(JoinPlaylistUIState(inviteTitle = "Me invited you"))
    }
}
