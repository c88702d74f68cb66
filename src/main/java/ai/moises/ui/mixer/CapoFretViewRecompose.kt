/*
 * Recomposition callback that re-runs CapoFretView with every argument captured when it was
 * constructed.
 */
package ai.moises.ui.mixer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class CapoFretViewRecompose(
    private val isCapoEnabled: Boolean,
    private val capoValue: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        _composer: Composer,
        _rc: Int,
    ) {
        // ORs 1 into the captured changed mask and passes it through updateChangedFlags; the
        // incoming _rc value is ignored.
        CapoFretView(
            isCapoEnabled,
            capoValue,
            modifier,
            onClick,
            _composer,
            updateChangedFlags(changed or 1),
            defaultFlags,
        )
    }
}
