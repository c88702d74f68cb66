/*
 * Marks the player Preparing before running the wrapped loader, and sets Error if the loader
 * throws anything it did not catch itself.
 */
package ai.moises.player.videoplayer

import android.view.Surface

internal class PrepareVideoSurfaceListener(
    private val player: SimpleVideoPlayer,
    private val mediaPlayerPreparation: (Surface) -> Unit
) : (Surface) -> Unit {
    override fun invoke(surface: Surface) {
        try {
            player.state = VideoPlayerState.Preparing
            mediaPlayerPreparation(surface)
        } catch (e: Exception) {
            player.state = VideoPlayerState.Error
        }
    }
}
