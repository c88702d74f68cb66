package ai.moises.player.videoplayer

import android.media.MediaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PreparedListener(
    private val player: SimpleVideoPlayer,

) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        player.state = VideoPlayerState.Prepared
        player.durationMs = mp.duration.toLong()

        // State and duration are set first, so listeners on the main thread see Prepared and a
        // real duration.
        player.coroutineScope.launch(Dispatchers.Main) {
            player.preparedListeners.forEach { listener -> listener(mp) }
        }
    }
}
