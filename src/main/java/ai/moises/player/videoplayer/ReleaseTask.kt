/*
 * Returns the player to Idle, broadcasts RELEASED, then resets and frees the MediaPlayer.
 */
package ai.moises.player.videoplayer

internal class ReleaseTask(private val player: SimpleVideoPlayer) {
    suspend operator fun invoke() {
        player.state = VideoPlayerState.Idle
        SimpleVideoPlayer.dispatchVideoPlayerEvent(player, VideoPlayerEventType.RELEASED)
        player.mediaPlayer?.apply {
            reset()
            release()
        }
        // Dropping the reference makes later tasks, which all go through mediaPlayer?., skip the
        // released instance.
        player.mediaPlayer = null
    }
}
