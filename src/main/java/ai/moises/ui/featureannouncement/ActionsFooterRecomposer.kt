package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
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
) {
    /** Calls ActionsFooter again with the captured values. */
    @Composable
    operator fun invoke() {
        ActionsFooter(
            text = this.actionButtonText,
            modifier = this.modifier,
            onClick = this.onActionButtonClick
        )
    }
}
