/*
 * Playback helpers on VideoLoopViewModel that pick a start path from the player's state and
 * forward pause and release calls.
 */
package ai.moises.ui.common.videoloop

import ai.moises.player.videoplayer.VideoPlayerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun VideoLoopViewModel.playVideo() {
    when (videoPlayer.state) {
        // Setup runs in a launched coroutine, so it has not run yet when runWhenReady below is
        // called.
        VideoPlayerState.Idle, VideoPlayerState.Stopped, VideoPlayerState.Error -> {
            viewModelScope.launch(dispatcher) {
                videoPlayer.setupPlayer()
            }
        }
        VideoPlayerState.Finished -> {
            // A finished clip is rewound to position 0 and restarted.
            videoPlayer.seekTo(0)
            videoPlayer.play()
        }
        else -> {}
    }

    // Every call also registers play through runWhenReady, whatever state was matched above.
    videoPlayer.runWhenReady {
        videoPlayer.play()
    }
}

internal fun VideoLoopViewModel.pauseVideo() {
    videoPlayer.pause()
}

internal suspend fun VideoLoopViewModel.releasePlayer() {
    videoPlayer.release()
}
