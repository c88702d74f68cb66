package ai.moises.ui.welcome

import ai.moises.player.videoplayer.SimpleVideoPlayer
import androidx.lifecycle.ViewModel
import dispatchers.DispatcherProvider

class WelcomeViewModel internal constructor(
    val dispatcher: DispatcherProvider,
    internal val videoPlayer: SimpleVideoPlayer
): ViewModel() {

    /**
     * Set once, so the video loops for the whole life of this ViewModel.
     */
    init { videoPlayer.run { isLooping = true } }
}
