/*
 * Passes a URL to the attached video view, or does nothing without one.
 */
package ai.moises.player.videoplayer

internal class SetVideoUrlTask(private val player: SimpleVideoPlayer, private val url: String) {
    suspend operator fun invoke() {
        player.videoView?.setVideoUrl(url)
    }
}
