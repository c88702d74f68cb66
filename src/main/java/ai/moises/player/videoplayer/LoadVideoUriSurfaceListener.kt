/*
 * Surface callback that points the MediaPlayer at a Uri, binds the surface and prepares
 * asynchronously; exceptions set the player to Error.
 */
package ai.moises.player.videoplayer

import android.net.Uri
import android.view.Surface

internal class LoadVideoUriSurfaceListener(
    private val player: SimpleVideoPlayer,
    private val uri: Uri
) : (Surface) -> Unit {
    override fun invoke(surface: Surface) {
        // setDataSource needs the view's context to resolve the Uri, so nothing loads while no
        // view is attached.
        val context = player.videoView?.context ?: return
        try {
            player.mediaPlayer?.apply {
                reset()
                setDataSource(context, uri)
                setSurface(surface)
                prepareAsync()
            }
        } catch (e: Exception) {
            player.state = VideoPlayerState.Error
        }
    }
}
