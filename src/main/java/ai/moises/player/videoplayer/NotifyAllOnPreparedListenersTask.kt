/*
 * Runs the given block on every prepared listener, then replays the actions queued while the
 * player was not ready.
 */
package ai.moises.player.videoplayer

import android.media.MediaPlayer

internal class NotifyAllOnPreparedListenersTask(
    private val player: SimpleVideoPlayer,
    private val block: ((MediaPlayer) -> Unit) -> Unit
) {
    suspend operator fun invoke() {
        player.preparedListeners.forEach(block)
        player.pendingActions.forEach { it() }
        // Clearing after the replay makes each queued action run once.
        player.pendingActions.clear()
    }
}
