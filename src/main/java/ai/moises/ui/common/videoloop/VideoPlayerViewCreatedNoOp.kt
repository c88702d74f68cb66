/*
 * Callback for a created VideoPlayerView that does nothing with the view.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.common.VideoPlayerView

internal object VideoPlayerViewCreatedNoOp : (VideoPlayerView) -> Unit {
    override fun invoke(it: VideoPlayerView) {}
}
