/*
 * Restart lambda for VideoPlayer that stores its modifier, scale type, ready callback and flags,
 * and replays the call with bit 0 of changed set so it recomposes.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.common.VideoPlayerView
import android.widget.ImageView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class VideoLoopKtVideoPlayer3(
    private val modifier: Modifier,
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (VideoPlayerView) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {

    /**
     * The scope's Int argument goes unused; only the captured flags matter here.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        VideoPlayer(modifier, scaleType, onViewReady, composer, updateChangedFlags(changed or 1), defaultFlags)
    }

}
