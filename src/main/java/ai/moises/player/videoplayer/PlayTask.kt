/*
 * Starts playback only in a playable state when the MediaPlayer is not already playing. It then
 * records Playing, applies the looping flag and broadcasts PLAYING, logging any failure.
 */
package ai.moises.player.videoplayer

import ai.moises.extension.logFailure

internal class PlayTask(private val player: SimpleVideoPlayer) {
    suspend operator fun invoke() {
        player.mediaPlayer?.takeIf {
            player.isPlayableState() && !it.isPlaying
        }?.runCatching {
            this.start()
            player.state = VideoPlayerState.Playing
            // The looping flag is copied on every start, so a change to player.isLooping takes
            // effect on the next play.
            this.isLooping = player.isLooping
            SimpleVideoPlayer.dispatchVideoPlayerEvent(player, VideoPlayerEventType.PLAYING)
        }?.logFailure()
    }
}
