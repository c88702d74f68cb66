/*
 * Waits for the video view to create its surface before loading a raw resource, with the player
 * marked Preparing first.
 */
package ai.moises.player.videoplayer

internal class LoadRawVideoTask(private val player: SimpleVideoPlayer, private val rawResId: Int) {
    suspend operator fun invoke() {
        player.videoView?.setOnSurfaceCreatedCallback(
            PrepareVideoSurfaceListener(player, LoadRawVideoSurfaceListener(player, rawResId))
        )
    }
}
