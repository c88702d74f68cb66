package ai.moises.ui.featureannouncement

import ai.moises.scalaui.compose.theme.ScalaTheme
import androidx.compose.runtime.Composable

/**
 * Restart group of the feature announcement preview.
 */
internal class FeatureAnnouncementPreviewRecomposer(
    private val changedBits: Int
) {
    /**
     * Draws the preview inside ScalaTheme.
     */
    @Composable
    operator fun invoke() {
        ScalaTheme(false, FeatureAnnouncementScreenPreviewContent)
    }
}
