/*
 * Ignores the view and integer it receives, leaving the view untouched.
 */
package ai.moises.ui.welcome

import ai.moises.ui.common.VideoPlayerView

object VideoPlayerNoOpViewReady : Function2<VideoPlayerView, Int, Unit> {

    override fun invoke(view: VideoPlayerView, id: Int) {
        // no-op
    }
}
