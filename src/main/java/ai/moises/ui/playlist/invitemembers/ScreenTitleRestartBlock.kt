/*
 * Keeps the title resource id, modifier and flag values of a ScreenTitle call so invoke can repeat
 * that call with the low changed bit set; the flags passed to invoke go unused.
 */
package ai.moises.ui.playlist.invitemembers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Re-runs ScreenTitle with the captured arguments when its scope restarts.
internal class ScreenTitleRestartBlock(
    private val pageTitleRes: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        ScreenTitle(pageTitleRes, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
