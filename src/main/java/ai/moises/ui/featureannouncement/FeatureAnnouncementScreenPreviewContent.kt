/*
 * Renders the announcement screen with sample title, description and button text in a
 * compact-width, non-landscape layout.
 */
package ai.moises.ui.featureannouncement

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal val FeatureAnnouncementScreenPreviewContent: @Composable () -> Unit = {
    FeatureAnnouncementScreen(
        windowWidthSizeClass = WindowWidthSizeClass.Compact,
        uiState =
            FeatureAnnouncementUiState(
                title = "Introducing Chords Grid",
                description = "Learn the complete song structure effortlessly, synced with bars and beats. Integrate chords, lyrics, and sections for an all-in-one practice experience.",
                actionButtonText = "Primary Button",
            ),
        isLandscape = false,
    )
}
