package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier

/**
 * Restarts [PhoneView] with the captured arguments.
 */
internal class PhoneViewRecomposer(
    private val bottomPadding: Float,
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val onActionButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : (Composer, Int) -> Unit {
    /**
     * Calls PhoneView again with the captured bottomPadding, state and handler. The low bit of
     * changedBits is forced on, and the incoming changed argument is ignored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        PhoneView(
            bottomPadding = this.bottomPadding,
            uiState = this.uiState,
            modifier = this.modifier,
            onActionButtonClick = this.onActionButtonClick,
            composer = composer,
            changed = c_2.b0(this.changedBits or 1),
            default = this.defaultBits
        )
    }
}
