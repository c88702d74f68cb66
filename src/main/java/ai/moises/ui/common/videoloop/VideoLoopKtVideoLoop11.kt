/*
 * Builds a VideoLoopViewModel for one video URL from a view-model factory, creating a fresh video
 * player from the binding's component dependencies and pairing it with a coroutine dispatcher.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.VideoLoopBinding
import ai.moises.ui.VideoPlayerComponent
import kotlinx.coroutines.Dispatchers
import app.inappmessaging.g

internal class VideoLoopKtVideoLoop11(
    private val videoUrl: String
) : (ViewModelFactory) -> VideoLoopViewModel {
    override fun invoke(factory: ViewModelFactory): VideoLoopViewModel {
        // The factory must be a VideoLoopBinding; any other type makes this cast throw
        // ClassCastException.
        val videoLoopBinding = factory as VideoLoopBinding
        val dispatcher = Dispatchers.c
        g.c(dispatcher)
        val videoPlayer = VideoPlayerComponent.createVideoPlayer(
            videoLoopBinding.component.dependencies
        )
        // The same dispatcher passed to g.c is kept on the view model for later launches.
        return VideoLoopViewModel(dispatcher, videoUrl, videoPlayer)
    }
}
