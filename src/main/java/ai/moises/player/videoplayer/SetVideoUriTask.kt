/*
 * Passes a Uri to the attached video view; without a view nothing happens.
 */
package ai.moises.player.videoplayer

import android.net.Uri

internal class SetVideoUriTask(private val player: SimpleVideoPlayer, private val uri: Uri) {
    suspend operator fun invoke() {
        player.videoView?.setVideoUri(uri)
    }
}
