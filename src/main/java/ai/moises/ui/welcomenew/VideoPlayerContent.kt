/*
 * Retains the modifier, ImageView scale type and view-ready callback for one VideoPlayer call, and
 * makes that call again each time the composable invoke runs.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls VideoPlayer again with the captured values.
 */
internal class VideoPlayerContent(
    private val modifier: Modifier,
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) {
    @Composable
    operator fun invoke() {
        VideoPlayer(
            modifier,
            scaleType,
            onViewReady,
        )
    }
}
