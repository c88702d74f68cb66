/*
 * Accepts a VideoPlayerView and an integer and ignores both, doing no work.
 */
package ai.moises.ui.welcome

import ai.moises.ui.common.VideoPlayerView

object WelcomeScreenNoOpViewReady : Function2<VideoPlayerView, Int, Unit> {

    override fun invoke(view: VideoPlayerView, id: Int) {
        // no-op
    }
}
