/*
 * Starts playback, first re-preparing or rewinding the player depending on its current state.
 */
package ai.moises.ui.welcome

import ai.moises.player.videoplayer.VideoPlayerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun WelcomeViewModel.playBody() {
    when (videoPlayer.state) {
        VideoPlayerState.Idle,
        VideoPlayerState.Stopped,
        VideoPlayerState.Error -> viewModelScope.launch(dispatcher) { videoPlayer.setupPlayer() }
        VideoPlayerState.Finished -> {
            videoPlayer.seekTo(0L)
            videoPlayer.play()
        }
        else -> Unit
    }

    // Deferring play until ready covers the case where setup was just launched.
    videoPlayer.runWhenReady {
        videoPlayer.play()
    }
}
