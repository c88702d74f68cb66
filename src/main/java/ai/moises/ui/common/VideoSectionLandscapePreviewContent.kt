package ai.moises.ui.common

import androidx.compose.runtime.Composable

/**
 * Calls videoSection with fixed arguments, the same as VideoSectionPortraitPreviewContent.
 */
internal val VideoSectionLandscapePreviewContent: @Composable () -> Unit = {
    videoSection("", "Title", "4m")
}
