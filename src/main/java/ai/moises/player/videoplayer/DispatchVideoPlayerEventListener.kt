/*
 * Turns a player event into placeholder updates on the view. Stopped and released events
 * reposition the placeholder and then show it. Pause and seek events only reposition it. Every
 * other event changes nothing.
 */
package ai.moises.player.videoplayer

import ai.moises.ui.common.VideoPlayerViewListener

internal class DispatchVideoPlayerEventListener(
    private val videoPlayerEvent: VideoPlayerAction
) : (VideoPlayerControls) -> Unit {
    override fun invoke(videoPlayerControls: VideoPlayerControls) {
        val videoPlayerEvent = videoPlayerEvent
        (videoPlayerControls as VideoPlayerViewListener).run {
            val shouldShowPlaceHolder = videoPlayerEvent == VideoPlayerEventType.STOPPED || videoPlayerEvent == VideoPlayerEventType.RELEASED
            val shouldUpdatePositionPlaceHolder = videoPlayerEvent == VideoPlayerEventType.PAUSED || videoPlayerEvent is VideoSeek
            when {
                shouldShowPlaceHolder -> {
                    playerView.preparePlaceHolderForPosition()
                    playerView.setPlaceholderVisibilityOf(true)
                }
                shouldUpdatePositionPlaceHolder -> {
                    playerView.preparePlaceHolderForPosition()
                }
                else -> { }
            }
        }
    }
}
