package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [FeatureAnnouncementScreen] with the captured arguments.
 */
internal class FeatureAnnouncementScreenRecomposer(
    private val windowWidthSize: Int,
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val isTabletLandscape: Boolean,
    private val onActionButtonClick: () -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls FeatureAnnouncementScreen again with every captured argument, including
     * windowWidthSize and isTabletLandscape, so a restart sees the values of the original call.
     * The low bit of changedBits is set, and the incoming changed argument is unused.
     */
    override fun invoke(composer: Composer, changed: Int) {
        FeatureAnnouncementScreen(
            windowWidthSize = this.windowWidthSize,
            uiState = this.uiState,
            modifier = this.modifier,
            isTabletLandscape = this.isTabletLandscape,
            onActionButtonClick = this.onActionButtonClick,
            onCloseButtonClick = this.onCloseButtonClick,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
