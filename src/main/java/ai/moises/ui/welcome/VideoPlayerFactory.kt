/*
 * Builds a VideoPlayerView from a Context and applies the stored scale type before onViewReady
 * sees the view. It then hands the view and a fixed integer to onViewReady and returns it.
 */
package ai.moises.ui.welcome

import ai.moises.ui.common.VideoPlayerView
import android.content.Context
import android.widget.ImageView

internal class VideoPlayerFactory(
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: Function2<VideoPlayerView, Int, Unit>,
) : Function1<Context, VideoPlayerView> {

    override fun invoke(context: Context): VideoPlayerView {
        return VideoPlayerView(context, null).apply {
            setScaleType(this@VideoPlayerFactory.scaleType)
            onViewReady.invoke(this, 2131951665)
        }
    }
}
