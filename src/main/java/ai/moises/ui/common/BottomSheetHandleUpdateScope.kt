/*
 * Stores the changed flags of a BottomSheetHandle call and, when invoked with a Composer,
 * recomposes the handle with those flags.
 */
package ai.moises.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda that recomposes [BottomSheetHandle].
 */
internal class BottomSheetHandleUpdateScope(private val changed: Int) :
    Function2<Composer, Int, Unit> {

    /**
     * The incoming flags argument is ignored; the stored flags get their lowest bit set first, so
     * 0b100 becomes 0b101 before updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) = BottomSheetHandle(
        composer = composer,
        changed = updateChangedFlags(changed or 0b1)
    )
}
