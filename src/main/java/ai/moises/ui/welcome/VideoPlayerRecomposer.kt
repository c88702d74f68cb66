package ai.moises.ui.welcome

import ai.moises.ui.common.VideoPlayerView
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Repeats the VideoPlayer call with the captured arguments. `index` is unused, and `changed` has
 * bit 0 set before c_2.b0.
 */
class VideoPlayerRecomposer(
    private val modifier: Modifier,
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: Function2<VideoPlayerView, Int, Unit>,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        VideoPlayer(modifier, scaleType, onViewReady, composer, androidx.compose.runtime.c_2.b0(1 or changed), default)
    }
}
