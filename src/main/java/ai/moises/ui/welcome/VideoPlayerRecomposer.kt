/*
 * Each invoke passes the captured modifier, scale type and function straight to VideoPlayer, so
 * the same (Context, ScaleType) -> View function reaches VideoPlayer on every repeated call.
 */
package ai.moises.ui.welcome

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Repeats the VideoPlayer call with the captured arguments.
 */
class VideoPlayerRecomposer(
    private val modifier: Modifier,
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (Context, ImageView.ScaleType) -> View,
    private val changed: Int,
    private val default: Int,
) {

    @Composable
    operator fun invoke() {
        VideoPlayer(modifier, scaleType, onViewReady)
    }
}
