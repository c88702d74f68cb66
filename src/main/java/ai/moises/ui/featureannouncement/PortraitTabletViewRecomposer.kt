/*
 * Repeats one PortraitTabletView call from the stored state, modifier and both callbacks when
 * invoked.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Restarts [PortraitTabletView] with the captured arguments.
 */
internal class PortraitTabletViewRecomposer(
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val onActionButtonClick: () -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls PortraitTabletView again with the captured values. */
    @Composable
    operator fun invoke() {
        // onActionButtonClick goes to onAction and onCloseButtonClick goes to onClose; swapping
        // them would swap what the two buttons do.
        PortraitTabletView(
            uiState = this.uiState,
            modifier = this.modifier,
            onAction = this.onActionButtonClick,
            onClose = this.onCloseButtonClick
        )
    }
}
