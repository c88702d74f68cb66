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

        // State and duration are set first, so listeners and the actions queued until ready see
        // Prepared and a real duration on the main thread.
        player.coroutineScope.launch(Dispatchers.Main) {
            NotifyAllOnPreparedListenersTask(player) { listener -> listener(mp) }()
        }
    }
}
