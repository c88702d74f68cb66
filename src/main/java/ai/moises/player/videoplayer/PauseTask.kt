/*
 * Pauses only when the player reports it is playing, then records Paused and broadcasts PAUSED.
 * Failures are logged rather than thrown.
 */
package ai.moises.player.videoplayer

import ai.moises.extension.logFailure

internal class PauseTask(private val player: SimpleVideoPlayer) {
    suspend operator fun invoke() {
        player.mediaPlayer?.takeIf {
            player.isPlaying
        }?.runCatching {
            this.pause()
            player.state = VideoPlayerState.Paused
            SimpleVideoPlayer.dispatchVideoPlayerEvent(player, VideoPlayerEventType.PAUSED)
        }?.logFailure()
    }
}
