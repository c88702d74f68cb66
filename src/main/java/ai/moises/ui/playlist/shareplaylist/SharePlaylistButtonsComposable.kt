/*
 * Stores the sharing flags, modifier and three click callbacks for SharePlaylistButtons, and calls
 * SharePlaylistButtons again with them and the given composer when invoked.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SharePlaylistButtonsComposable(
    private val isShared: Boolean,
    private val isLoading: Boolean,
    private val modifier: Modifier,
    private val onCopyLinkClick: Function0<Unit>,
    private val onInviteViaClick: Function0<Unit>,
    private val onQrCodeClick: Function0<Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are changedFlags with bit 0x1 set, through updateChangedFlags;
        // defaultMask is handed on as stored.
        SharePlaylistButtons(
            isShared,
            isLoading,
            modifier,
            onCopyLinkClick,
            onInviteViaClick,
            onQrCodeClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultMask
        )
    }
}
