/*
 * Recomposition callback that calls CapoShortcutText again with the captured fret value and
 * modifier, ORing 1 into the saved changed mask before passing it through updateChangedFlags.
 */
package ai.moises.ui.mixer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class CapoShortcutTextRecompose(
    private val fretValue: Int,
    private val modifier: Modifier,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        _composer: Composer,
        _rc: Int,
    ) {
        CapoShortcutText(fretValue, updateChangedFlags(changed or 1), _composer, modifier)
    }
}
