/*
 * Stores every ToggleTextComponent argument, including visibility, test tag and share callback. On
 * invoke it calls ToggleTextComponent again with them and the given composer.
 */
package ai.moises.ui.playlist.shareplaylist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ToggleTextComponentComposable(
    private val isEnabled: Boolean,
    private val titleTextId: Int,
    private val descriptionTextId: Int,
    private val iconResId: Int,
    private val testTag: String,
    private val modifier: Modifier,
    private val visible: Boolean,
    private val onShareClick: Function1<Boolean, Unit>,
    private val changedFlags: Int,
    private val defaultMask: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // The flags passed on are changedFlags with bit 0x1 set via updateChangedFlags;
        // defaultMask is handed on as stored.
        ToggleTextComponent(
            isEnabled,
            titleTextId,
            descriptionTextId,
            iconResId,
            testTag,
            modifier,
            visible,
            onShareClick,
            composer,
            updateChangedFlags(changedFlags or 0x1),
            defaultMask
        )
    }
}
