/*
 * Surface callback that loads a URL into the MediaPlayer, binds the surface and starts async
 * preparation; exceptions set the player to Error.
 */
package ai.moises.player.videoplayer

import android.view.Surface

internal class LoadVideoUrlSurfaceListener(
    private val player: SimpleVideoPlayer,
    private val url: String
) : (Surface) -> Unit {
    /**
     * Needs no view context, unlike the raw and Uri loaders.
     */
    override fun invoke(surface: Surface) {
        try {
            player.mediaPlayer?.apply {
                reset()
                setDataSource(url)
                setSurface(surface)
                prepareAsync()
            }
        } catch (e: Exception) {
            player.state = VideoPlayerState.Error
        }
    }
}
