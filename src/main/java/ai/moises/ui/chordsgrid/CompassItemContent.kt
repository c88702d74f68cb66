/*
 * Captures every argument of one CompassItem call, including both click callbacks and the width
 * size class, and repeats that call on the composer it receives.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class CompassItemContent(
    private val itemSpacing: Float,
    private val item: GridItemUiState,
    private val modifier: Modifier,
    private val onChordClick: (Long) -> Unit,
    private val onLockClick: () -> Unit,
    private val widthSizeClass: Int,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The changed value is sent with its lowest bit forced on, so 4 becomes 5. The second
        // argument of invoke is never read.
        ai.moises.ui.chordsgrid.CompassItem(
            itemSpacing,
            item,
            modifier,
            onChordClick,
            onLockClick,
            widthSizeClass,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
