package ai.moises.ui.common

import androidx.compose.runtime.Composable

/**
 * Same fixed arguments as VideoSectionLambda2, so both render identically.
 */
internal val VideoSectionLambda3: @Composable () -> Unit = {
    videoSection("", "Title", "4m")
}
