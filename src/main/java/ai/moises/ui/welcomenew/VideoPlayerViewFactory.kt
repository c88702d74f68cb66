/*
 * Works as a (Context) -> VideoPlayerView function: every call builds a fresh VideoPlayerView,
 * sets the stored scale type first, and only then passes the view and a fixed Int to onViewReady,
 * so the callback receives an already configured view.
 */
package ai.moises.ui.welcomenew

import ai.moises.ui.common.VideoPlayerView
import android.content.Context
import android.widget.ImageView

internal class VideoPlayerViewFactory(
    private val scaleType: ImageView.ScaleType,
    private val onViewReady: (VideoPlayerView, Int) -> Unit,
) : (Context) -> VideoPlayerView {
    override fun invoke(context: Context): VideoPlayerView =
        VideoPlayerView(context, null).apply {
            val scaleType = this@VideoPlayerViewFactory.scaleType
            val onViewReady = this@VideoPlayerViewFactory.onViewReady
            setScaleType(scaleType)
            // resource id handed to the ready callback
            onViewReady(this, 2131951657)
        }
}
