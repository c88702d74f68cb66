/*
 * Keeps the modifier and flag values of an OwnerTag call so invoke can repeat it with the low
 * changed bit set; the flags argument goes unused.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs OwnerTag with the captured arguments when its scope restarts.
internal class OwnerTagRestartBlock(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        OwnerTag(modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
