/*
 * Seeks only in a playable state, broadcasts the seek with its position and records that position;
 * failures are logged.
 */
package ai.moises.player.videoplayer

import ai.moises.extension.logFailure

internal class SeekTask(private val player: SimpleVideoPlayer, private val position: Long) {
    suspend operator fun invoke() {
        if (!player.isPlayableState()) return
        player.mediaPlayer?.runCatching {
            seekTo(position.toInt())
            SimpleVideoPlayer.dispatchVideoPlayerEvent(player, VideoSeek(position))
            // Records the new position at once instead of waiting for the next polling tick.
            player.updatePosition(position)
        }?.logFailure()
    }
}
