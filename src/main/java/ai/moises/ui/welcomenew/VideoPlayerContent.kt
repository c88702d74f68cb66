package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Calls VideoPlayer again with the captured values; flags is unused.
 */
internal class VideoPlayerContent(
    private val modifier: Modifier,
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // changed gets bit 0 set; default is passed as stored.
        VideoPlayer(
            modifier,
            scaleType,
            onViewReady,
            composer,
            androidx.compose.runtime.c_2.b0(changed or 1),
            default,
        )
    }
}
