/*
 * Places the beta label at the head of the placeholder list under its own test tag, passing
 * isBetaLabelVisible on unchanged.
 */
package ai.moises.ui.chordsgrid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
internal fun PlaceholderHeaderItem(isBetaLabelVisible: Boolean) {
    BetaLabel(
        modifier = Modifier.testTag("grid_beta_placeholder_header"),
        isVisible = isBetaLabelVisible,
    )
}
