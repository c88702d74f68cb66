package ai.moises.ui.common

import androidx.compose.runtime.Composable

/**
 * Same fixed arguments as VideoSectionLandscapePreviewContent, so both render identically.
 */
internal val VideoSectionPortraitPreviewContent: @Composable () -> Unit = {
    videoSection("", "Title", "4m")
}
