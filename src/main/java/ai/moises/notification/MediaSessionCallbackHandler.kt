package ai.moises.notification

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.e_2
import android.support.v4.media.session.f
import android.support.v4.media.session.g

internal class MediaSessionCallbackHandler(val owner: MediaNotificationManager) :
    IBinder.DeathRecipient {

    val stub = e_2(this)

    var mediaController: f? = null
    var mediaControllerCallback: g? = null

    /**
     * Binder death goes through the normal message path as message 8; it is dropped if no handler
     * is set.
     */
    override fun binderDied() = postMessage(8, null, null)

    /**
     * Does nothing while mediaController is null, so messages posted before setHandler or after
     * clearing are lost.
     */
    fun postMessage(what: Int, obj: Any?, data: Bundle?) {
        mediaController
            ?.obtainMessage(what, obj)
            ?.apply { this.data = data }
            ?.sendToTarget()
    }

    fun setHandler(mainLooper: Handler?) {
        when {
            // Null clears the handler: b is set to false and every pending message is removed
            // before it is released.
            mainLooper == null -> {
                mediaController?.let {
                    it.b = false
                    it.removeCallbacksAndMessages(null)
                    mediaController = null
                }
            }
            else -> {
                mediaController = f(this@MediaSessionCallbackHandler, mainLooper.looper).apply {
                    b = true
                }
            }
        }
    }

    /**
     * Null metadata yields both fields null. Only a changed title or artist triggers a redraw.
     */
    internal fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        MediaMetadata(
            metadata?.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)?.toString(),
            metadata?.getText(MediaMetadataCompat.METADATA_KEY_ARTIST)?.toString()
        )
            .takeIf { it != owner.metadata }
            ?.also {
                owner.metadata = it
                owner.updateNotification()
            }
    }

    internal fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        // Compares only the state code. A change in position or speed alone neither refreshes the
        // notification nor replaces the stored state.
        if (owner.playbackState?.state != playbackState?.state) {
            owner.playbackState = playbackState
            owner.updateNotification()
        }
    }
}
