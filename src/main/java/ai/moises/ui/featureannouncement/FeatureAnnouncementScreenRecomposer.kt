/*
 * Captures the arguments of one FeatureAnnouncementScreen call and repeats the call on invoke, so
 * the screen is drawn again with the same inputs. The width class, UI state, modifier and both
 * callbacks pass through unchanged.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * Restarts [FeatureAnnouncementScreen] with the captured arguments.
 */
internal class FeatureAnnouncementScreenRecomposer(
    private val windowWidthSize: WindowWidthSizeClass,
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val isTabletLandscape: Boolean,
    private val onActionButtonClick: () -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls FeatureAnnouncementScreen again with the captured values. */
    @Composable
    operator fun invoke() {
        // The names differ from the callee's: isTabletLandscape feeds isLandscape,
        // onActionButtonClick feeds onAction and onCloseButtonClick feeds onClose.
        FeatureAnnouncementScreen(
            windowWidthSizeClass = this.windowWidthSize,
            uiState = this.uiState,
            modifier = this.modifier,
            isLandscape = this.isTabletLandscape,
            onAction = this.onActionButtonClick,
            onClose = this.onCloseButtonClick
        )
    }
}
