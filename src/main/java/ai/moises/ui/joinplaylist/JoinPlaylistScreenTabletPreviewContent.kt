/*
 * Holds tablet preview content: JoinPlaylistScreen with a constant invite title and true passed as
 * its second argument.
 */
package ai.moises.ui.joinplaylist

import ai.moises.data.voicestudio.data.repository.Lop.cyfVuJvuZSOqJ
import androidx.compose.runtime.Composable

internal object JoinPlaylistScreenTabletPreviewContent {

    val content: @Composable () -> Unit = {
        JoinPlaylistScreen(JoinPlaylistUIState(inviteTitle = cyfVuJvuZSOqJ.WbWiG), true)
    }
}
