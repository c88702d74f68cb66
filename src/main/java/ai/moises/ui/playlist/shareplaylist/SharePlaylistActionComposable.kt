/*
 * Stores every argument of SharePlaylistAction and, when invoked with a composer, calls
 * SharePlaylistAction again with those same values and that composer.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class SharePlaylistActionComposable(
    private val icon: Int,
    private val description: Int,
    private val isEnabled: Boolean,
    private val isLoading: Boolean,
    private val modifier: Modifier,
    private val onClick: Function0<Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The flags handed on are the stored changedFlags with bit 0x1 set, run through
        // updateChangedFlags; defaultMask passes through as stored.
        SharePlaylistAction(
            icon,
            description,
            isEnabled,
            isLoading,
            modifier,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultMask
        )
    }
}
