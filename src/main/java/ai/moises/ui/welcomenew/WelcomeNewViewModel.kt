/*
 * Wraps a SimpleVideoPlayer that loops, and runs every call on viewModelScope so the work stops
 * when the ViewModel is cleared. play() picks a start action from the player's current state.
 */
package ai.moises.ui.welcomenew

import ai.moises.player.videoplayer.SimpleVideoPlayer
import ai.moises.player.videoplayer.VideoPlayerState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class WelcomeNewViewModel internal constructor(
    val dispatcher: CoroutineDispatcher,
    internal val videoPlayer: SimpleVideoPlayer
) : ViewModel() {

    init {
        videoPlayer.isLooping = true
    }

    fun play() {
        viewModelScope.launch {
            when (videoPlayer.state) {
                // Idle, Stopped or Error lead to a fresh setup; any other state leaves the player
                // as it is.
                VideoPlayerState.Idle, VideoPlayerState.Stopped, VideoPlayerState.Error -> loadVideo()
                // A finished clip restarts from position 0.
                VideoPlayerState.Finished -> {
                    videoPlayer.seekTo(0)
                    videoPlayer.play()
                }
                else -> Unit
            }

            // This runs after either branch, so states that skip the when still reach play().
            // Setup may still be running here, since loadVideo returns without waiting.
            videoPlayer.runWhenReady {
                videoPlayer.play()
            }
        }
    }

    private fun loadVideo() {
        // Setup runs on the injected dispatcher, not the main-thread default used by the other
        // launches.
        viewModelScope.launch(dispatcher) {
            videoPlayer.setupPlayer()
        }
    }

    fun pause() {
        viewModelScope.launch {
            videoPlayer.pause()
        }
    }

    fun releasePlayer() {
        viewModelScope.launch {
            videoPlayer.release()
        }
    }
}
