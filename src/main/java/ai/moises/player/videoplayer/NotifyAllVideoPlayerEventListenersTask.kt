/*
 * Applies the given block to each registered position listener, for example to dispatch a player
 * event.
 */
package ai.moises.player.videoplayer

internal class NotifyAllVideoPlayerEventListenersTask(
    private val player: SimpleVideoPlayer,
    private val block: (VideoPlayerControls) -> Unit
) {
    suspend operator fun invoke() {
        player.positionListeners.forEach(block)
    }
}
