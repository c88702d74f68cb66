/*
 * Captures the five VideoHeader arguments, including the Float aspect ratio and the
 * tablet-landscape flag, and passes them unchanged from a zero-argument composable invoke.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Repeats VideoHeader with the captured arguments, including modifier.
 */
internal class VideoHeaderContent(
    private val windowWidthSize: WindowWidthSizeClass,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val videoAspectRatio: Float,
    private val isTabletLandscape: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        // Modifier is the fifth positional argument here, so this order must track VideoHeader's
        // parameter list exactly.
        VideoHeader(
            windowWidthSize,
            onViewReady,
            videoAspectRatio,
            isTabletLandscape,
            modifier,
        )
    }
}
