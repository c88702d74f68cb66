package ai.moises.ui.playlist.shareplaylist

import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import androidx.compose.runtime.L0
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the UI state once each time it runs.
 */
internal class SharePlaylistShareFailedEffect(
    private val uiStateDelegate: L0<SharePlaylistUIState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shareState = uiStateDelegate.value.shareState
        // Only a Failed state dispatches a message, built from its exception. Every other
        // state does nothing.
        if (shareState is Failed) {
            MessageDispatcher.attachView(
                PermissionHelper.toMessage(shareState.exception),
                null
            )
        }
    }
}
