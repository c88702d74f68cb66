/*
 * Defers loading a Uri until the video view's surface exists, wrapping the loader so the state
 * becomes Preparing first.
 */
package ai.moises.player.videoplayer

import android.net.Uri

internal class LoadVideoUriTask(private val player: SimpleVideoPlayer, private val uri: Uri) {
    suspend operator fun invoke() {
        player.videoView?.setOnSurfaceCreatedCallback(
            PrepareVideoSurfaceListener(player, LoadVideoUriSurfaceListener(player, uri))
        )
    }
}
