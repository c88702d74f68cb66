/*
 * Holds a looping SimpleVideoPlayer for one video URL, which is passed to each instance through an
 * assisted factory, while the dispatcher and player are injected. Looping is turned on at
 * construction, and the player is released on the injected dispatcher when the view model is
 * cleared.
 */
package ai.moises.ui.common.videoloop

import ai.moises.player.videoplayer.SimpleVideoPlayer
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = VideoLoopViewModel.Factory::class)
internal class VideoLoopViewModel @AssistedInject constructor(
    dispatcher: CoroutineDispatcher,
    @Assisted videoUrl: String,
    videoPlayer: SimpleVideoPlayer
) : ViewModel() {

    val dispatcher = dispatcher
    val videoUrl = videoUrl
    val videoPlayer = videoPlayer

    init {
        videoPlayer.isLooping = true
    }

    override fun onCleared() {
        // A fresh scope is used because viewModelScope is already cancelled when onCleared runs.
        CoroutineScope(dispatcher).launch {
            videoPlayer.release()
        }
    }

    // Creates the view model for a given video URL
    @AssistedFactory
    interface Factory {
        fun create(videoUrl: String): VideoLoopViewModel
    }
}
