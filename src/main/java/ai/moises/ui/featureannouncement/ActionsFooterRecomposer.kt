package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [ActionsFooter] with the captured arguments.
 */
internal class ActionsFooterRecomposer(
    private val actionButtonText: String,
    private val modifier: Modifier,
    private val onActionButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls ActionsFooter again with the captured values. The low bit of changedBits is set before
     * c_2.b0, and the incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ActionsFooter(
            actionButtonText = this.actionButtonText,
            modifier = this.modifier,
            onActionButtonClick = this.onActionButtonClick,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
