/*
 * Holds a video player for the welcome screen, set to loop from construction. Play and pause
 * delegate to helper bodies, and release runs on the injected dispatcher in viewModelScope.
 */
package ai.moises.ui.welcome

import ai.moises.player.videoplayer.SimpleVideoPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class WelcomeViewModel internal constructor(
    val dispatcher: CoroutineDispatcher,
    internal val videoPlayer: SimpleVideoPlayer
): ViewModel() {

    init { videoPlayer.run { isLooping = true } }

    fun play() = playBody()

    fun pause() = pauseBody()

    /** Frees the player in the view model's scope, since releasing suspends. */
    fun releasePlayer() {
        // A launch in viewModelScope is cancelled when the view model is cleared, so a release
        // still pending at that point does not finish.
        viewModelScope.launch(dispatcher) { releasePlayerBody() }
    }
}
