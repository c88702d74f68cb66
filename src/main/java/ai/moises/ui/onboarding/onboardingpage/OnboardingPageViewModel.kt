/*
 * Owns a page's video player and its playback state. From construction, it collects the player's
 * position flow on the injected dispatcher. `play()` prepares the player when needed and starts it
 * once ready. Clearing the view model releases the player.
 */
package ai.moises.ui.onboarding.onboardingpage

import ai.moises.auth.authmanager.DispatchCollector
import ai.moises.player.videoplayer.SimpleVideoPlayer
import ai.moises.player.videoplayer.VideoPlayerState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnboardingPageViewModel internal constructor(
    dispatcher: CoroutineDispatcher, videoPlayer: SimpleVideoPlayer
): ViewModel() {

    private val dispatcher = dispatcher
    internal val videoPlayer = videoPlayer

    /**
     * Created on first access; the page runnable reads and resets its timestamp.
     */
    val onboardingPageViewTimeTracker by lazy { OnboardingPageTiming() }

    private val mutablePageTime = MutableLiveData<Float>()
    /**
     * Exposes the same mutable instance as `mutablePageTime`.
     */
    val pageTime: MutableLiveData<Float> = mutablePageTime

    var playbackProgress = 0.0
    var pageIndex = 0

    init {
        viewModelScope.launch(dispatcher) {
            videoPlayer.positionFlow.collect(DispatchCollector(this@OnboardingPageViewModel, 16))
        }
    }

    fun play() {
        when (videoPlayer.state) {
            // These states need `setupPlayer()` before playback; other states reuse the existing
            // setup.
            VideoPlayerState.Idle, VideoPlayerState.Stopped, VideoPlayerState.Error ->
                videoPlayer.setupPlayer()
            else -> {}
        }
        videoPlayer.runWhenReady {
            // A finished video is not restarted by this method.
            if (videoPlayer.state != VideoPlayerState.Finished) {
                videoPlayer.play()
            }
        }
    }

    override fun onCleared() {
        // `viewModelScope` is already cancelled when `onCleared` runs, so the release is launched
        // in a new scope on the dispatcher.
        CoroutineScope(dispatcher).launch {
            videoPlayer.release()
        }
    }
}
