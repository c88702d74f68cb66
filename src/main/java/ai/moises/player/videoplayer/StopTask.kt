/*
 * Stops from a playable state by pausing if needed, rewinding to zero, recording Stopped and
 * broadcasting STOPPED; failures are logged.
 */
package ai.moises.player.videoplayer

import ai.moises.extension.logFailure

internal class StopTask(
    private val player: SimpleVideoPlayer
) {
    suspend operator fun invoke() {
        if (!player.isPlayableState()) return
        player.mediaPlayer?.runCatching {
            if (this.isPlaying) {
                this.pause()
            }
            // Rewinding to zero makes the next play start from the beginning.
            this.seekTo(0)
            player.state = VideoPlayerState.Stopped
            SimpleVideoPlayer.dispatchVideoPlayerEvent(player, VideoPlayerEventType.STOPPED)
        }?.logFailure()
    }
}
