/*
 * Listens to a media controller and copies its metadata and playback state into the owning
 * MediaNotificationManager, redrawing the notification only when the value differs from what the
 * owner holds.
 */
package ai.moises.notification

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

internal class MediaSessionCallbackHandler(val owner: MediaNotificationManager) :
    MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        // Null metadata yields MediaMetadata(null, null), which still causes a redraw if the owner
        // held non-null values.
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

    override fun onPlaybackStateChanged(playbackState: PlaybackStateCompat?) {
        // Only the state code is compared, so a new state object with the same code is neither
        // stored nor redrawn.
        if (owner.playbackState?.state != playbackState?.state) {
            owner.playbackState = playbackState
            owner.updateNotification()
        }
    }
}
