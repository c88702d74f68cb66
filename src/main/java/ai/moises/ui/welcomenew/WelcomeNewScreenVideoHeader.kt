/*
 * Wraps VideoHeader as a zero-argument composable for the welcome screen, keeping the size class,
 * view-ready callback, aspect ratio and landscape flag.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable

internal class WelcomeNewScreenVideoHeader(
    private val windowWidthSize: WindowWidthSizeClass,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val videoAspectRatio: Float,
    private val isTabletLandscape: Boolean,
) {
    @Composable
    operator fun invoke() {
        // No modifier is passed, so VideoHeader uses its default one.
        VideoHeader(
            windowWidthSize,
            onViewReady,
            videoAspectRatio,
            isTabletLandscape,
        )
    }
}
