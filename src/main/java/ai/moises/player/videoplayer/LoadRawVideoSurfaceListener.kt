/*
 * Surface callback that loads a raw resource video into the player's MediaPlayer and starts
 * asynchronous preparation; any exception thrown sets the player to Error.
 */
package ai.moises.player.videoplayer

import android.view.Surface

internal class LoadRawVideoSurfaceListener(
    private val player: SimpleVideoPlayer,
    private val rawResId: Int
) : (Surface) -> Unit {
    override fun invoke(surface: Surface) {
        // With no attached view there is no context to open the resource, so the callback returns
        // without loading.
        val context = player.videoView?.context ?: return
        try {
            player.mediaPlayer?.apply {
                reset()
                context.resources.openRawResourceFd(rawResId)?.use { afd ->
                    setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                }
                setSurface(surface)
                prepareAsync()
            }
        } catch (e: Exception) {
            player.state = VideoPlayerState.Error
        }
    }
}
