/*
 * Defers loading a URL until the video view reports its surface, with the state set to Preparing
 * before loading.
 */
package ai.moises.player.videoplayer

internal class LoadVideoUrlTask(private val player: SimpleVideoPlayer, private val url: String) {
    suspend operator fun invoke() {
        player.videoView?.setOnSurfaceCreatedCallback(
            PrepareVideoSurfaceListener(player, LoadVideoUrlSurfaceListener(player, url))
        )
    }
}
