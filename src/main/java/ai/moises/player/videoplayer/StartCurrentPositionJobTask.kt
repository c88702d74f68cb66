/*
 * Polls forever, pushing the current position every positionUpdateIntervalMs while playing, and
 * ends only when its coroutine is cancelled.
 */
package ai.moises.player.videoplayer

import kotlinx.coroutines.delay

internal class StartCurrentPositionJobTask(private val player: SimpleVideoPlayer) {
    suspend operator fun invoke() {
        while (true) {
            if (player.isPlaying) {
                player.updatePosition(player.currentPosition)
            }
            delay(player.positionUpdateIntervalMs)
        }
    }
}
