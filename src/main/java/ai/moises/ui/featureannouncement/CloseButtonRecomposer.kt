package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [CloseButton] with the captured arguments.
 */
internal class CloseButtonRecomposer(
    private val modifier: Modifier,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls CloseButton again with the captured values. */
    @Composable
    operator fun invoke() {
        CloseButton(
            modifier = this.modifier,
            onClick = this.onCloseButtonClick
        )
    }
}
