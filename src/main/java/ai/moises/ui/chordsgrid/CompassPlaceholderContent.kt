/*
 * Stores the spacing, width size class, modifier and flag values for CompassPlaceholder and calls
 * it again with them whenever invoked.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

internal class CompassPlaceholderContent(
    private val itemSpacing: Float,
    private val widthSizeClass: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultValue: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Only the changed flags are altered, by setting bit 0, so 2 becomes 3. The integer passed
        // to invoke is never read.
        ai.moises.ui.chordsgrid.CompassPlaceholder(
            itemSpacing,
            widthSizeClass,
            modifier,
            composer,
            c_2.b0(changed or 1),
            defaultValue
        )
    }
}
