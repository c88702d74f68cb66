/*
 * Marks playback as Finished and moves the published position to the full duration on completion.
 */
package ai.moises.player.videoplayer

import android.media.MediaPlayer

internal class CompletionListener(private val player: SimpleVideoPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        player.updatePosition(player.durationMs)
        player.state = VideoPlayerState.Finished
    }
}
