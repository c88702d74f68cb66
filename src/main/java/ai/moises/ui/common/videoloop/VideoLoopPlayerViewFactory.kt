/*
 * Creates the VideoPlayerView for a given Context, applies the scale type and hands the new view
 * to onViewReady before returning it.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.common.VideoPlayerView
import android.content.Context
import android.widget.ImageView

internal class VideoLoopPlayerViewFactory(
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (VideoPlayerView) -> Unit
) : (Context) -> VideoPlayerView {
    override fun invoke(ctx: Context): VideoPlayerView {
        val playerView = VideoPlayerView(ctx, null)
        playerView.setScaleType(scaleType)

        // The callback runs before the view is returned, so it can attach a player while the view
        // is being created.
        onViewReady(playerView)

        return playerView
    }
}
