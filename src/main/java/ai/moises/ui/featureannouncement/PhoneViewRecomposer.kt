/*
 * Stores the bottom padding, state, modifier and action callback of one PhoneView call and repeats
 * that call on invoke.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Restarts [PhoneView] with the captured arguments.
 */
internal class PhoneViewRecomposer(
    private val bottomPadding: Dp,
    private val uiState: FeatureAnnouncementUiState,
    private val modifier: Modifier,
    private val onActionButtonClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) {
    /** Calls PhoneView again with the captured values. */
    @Composable
    operator fun invoke() {
        // PhoneView gets no close callback here, only onAction, which is fed from
        // onActionButtonClick.
        PhoneView(
            bottomPadding = this.bottomPadding,
            uiState = this.uiState,
            modifier = this.modifier,
            onAction = this.onActionButtonClick
        )
    }
}
