/*
 * Adapts one MediaPlayer into a function that calls onPrepared on whichever listener it is given.
 */
package ai.moises.player.videoplayer

import android.media.MediaPlayer

internal class NotifyOnPreparedListener(
    private val mediaPlayer: MediaPlayer
) : (MediaPlayer.OnPreparedListener) -> Unit {
    override fun invoke(listener: MediaPlayer.OnPreparedListener) {
        listener.onPrepared(mediaPlayer)
    }
}
