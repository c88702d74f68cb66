/*
 * Calls GridLockItem again with the captured beat type and modifier each time it is invoked with a
 * composer.
 */
package ai.moises.ui.chordsgrid

import ai.moises.data.model.BeatType
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class GridLockItemContent(
    private val beatType: BeatType,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // changed goes through c_2.b0 with bit 0 set, so an odd value stays the same and an even
        // value goes up by one.
        ai.moises.ui.chordsgrid.GridLockItem(
            beatType,
            modifier,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
