package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [CloseButton] with the captured arguments.
 */
internal class CloseButtonRecomposer(
    private val modifier: Modifier,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls CloseButton again from the captured values. changedBits gets its low bit set, and the
     * incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        CloseButton(
            modifier = this.modifier,
            onCloseButtonClick = this.onCloseButtonClick,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
