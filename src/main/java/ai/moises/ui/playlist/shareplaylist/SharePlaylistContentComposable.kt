/*
 * Captures the UI state, modifier, two Boolean toggle callbacks and three click callbacks for
 * SharePlaylistContent. Invoking it replays that call with the composer it is given.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SharePlaylistContentComposable(
    private val uiState: SharePlaylistUIState,
    private val modifier: Modifier,
    private val onShareClick: Function1<Boolean, Unit>,
    private val onMemberCanEditClick: Function1<Boolean, Unit>,
    private val onCopyLinkClick: Function0<Unit>,
    private val onInviteViaClick: Function0<Unit>,
    private val onQrCodeClick: Function0<Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Arguments keep SharePlaylistContent's order. The flags are changedFlags with bit 0x1 set
        // via updateChangedFlags, and defaultMask is passed as stored.
        SharePlaylistContent(
            uiState,
            modifier,
            onShareClick,
            onMemberCanEditClick,
            onCopyLinkClick,
            onInviteViaClick,
            onQrCodeClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultMask
        )
    }
}
