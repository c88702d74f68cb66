package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [LandscapeTabletView] with the captured arguments.
 */
internal class LandscapeTabletViewRecomposer(
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val onActionButtonClick: () -> Unit,
    private val onCloseButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls LandscapeTabletView again with the captured state and both click handlers. The low bit
     * of changedBits is forced on, and the incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        LandscapeTabletView(
            uiState = this.uiState,
            modifier = this.modifier,
            onActionButtonClick = this.onActionButtonClick,
            onCloseButtonClick = this.onCloseButtonClick,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
