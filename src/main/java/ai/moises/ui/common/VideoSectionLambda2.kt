package ai.moises.ui.common

import androidx.compose.runtime.Composable

/**
 * Calls videoSection with fixed arguments, the same as VideoSectionLambda3.
 */
internal val VideoSectionLambda2: @Composable () -> Unit = {
    videoSection("", "Title", "4m")
}
