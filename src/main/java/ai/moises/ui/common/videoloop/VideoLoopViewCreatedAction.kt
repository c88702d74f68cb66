/*
 * Callback run on a newly created VideoPlayerView: it binds the view model's player to the view,
 * gives the player the URL and starts playback.
 */
package ai.moises.ui.common.videoloop

import ai.moises.ui.common.VideoPlayerView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class VideoLoopViewCreatedAction(
    private val videoLoopViewModel: VideoLoopViewModel
) : (VideoPlayerView) -> Unit {

    override fun invoke(videoPlayerView: VideoPlayerView) {
        // The player is bound to the view before the URL is set and playback starts.
        videoPlayerView.setVideoPlayer(videoLoopViewModel.videoPlayer)

        val videoUrl = videoLoopViewModel.videoUrl
        videoLoopViewModel.videoPlayer.setVideoUrl(videoUrl)

        videoLoopViewModel.viewModelScope.launch(videoLoopViewModel.dispatcher) {
            videoLoopViewModel.playVideo()
        }
    }

}
