package ai.moises.ui.common

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/**
 * Surface texture listener of a [VideoPlayerView].
 *
 * Hands a new [Surface] to the player view when the texture becomes available, and tells the
 * player view when the texture is destroyed or updated.
 *
 * @param playerView The video player view that the surface texture belongs to.
 */
class VideoSurfaceListener(val playerView: VideoPlayerView) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        playerView.onSurfaceCreatedCallback(Surface(surfaceTexture))
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) { }

    /**
     * The placeholder is shown once the texture goes away; the next frame update hides it again.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        playerView.setPlaceholderVisibility(true)
        // Returning true tells TextureView no more rendering happens on this texture after this
        // call.
        surfaceTexture.release()
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // Runs on every new frame, so the placeholder stays hidden while frames keep arriving.
        playerView.setPlaceholderVisibility(false)
    }
}
