package ai.moises.player

import ai.moises.player.mixer.engine.MoisesMixerEngine
import ai.moises.player.mixer.operator.MoisesMixerOperator
import android.media.MediaMetadata
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.t

internal class TrackInfoMetadataUpdater(
    private val playerSession: MoisesMediaSession
) : suspend (TrackInfo?) -> Unit {
    override suspend fun invoke(trackInfo: TrackInfo?) {
        // Null info or a position of zero or less changes nothing.
        val info = trackInfo ?: return
        if (info.position > 0) {
            val bundle = Bundle()
            var key = MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE
            var keyTypes = MediaMetadataCompat.c
            // Throws if the key has a type code in MediaMetadataCompat.c other than 1, before the
            // String is put.
            if (keyTypes.containsKey(key)
                && keyTypes[key] != 1
            ) {
                throw IllegalArgumentException("The $key key cannot be used to put a String")
            }
            bundle.putCharSequence(key, info.title)
            key = MediaMetadataCompat.METADATA_KEY_DURATION
            keyTypes = MediaMetadataCompat.c
            // Same check for the long put below, expecting type code 0.
            if (keyTypes.containsKey(key)
                && keyTypes[key] != 0
            ) {
                throw IllegalArgumentException("The $key key cannot be used to put a long")
            }
            bundle.putLong(key, info.position)
            key = MediaMetadataCompat.METADATA_KEY_ART
            keyTypes = MediaMetadataCompat.c
            // Same check for the Bitmap put below, expecting type code 2.
            if (keyTypes.containsKey(key)
                && keyTypes[key] != 2
            ) {
                throw IllegalArgumentException("The $key key cannot be used to put a Bitmap")
            }
            bundle.putParcelable(key, info.bitmap)
            // Built only after all three checks pass, so a mismatch aborts before the session is
            // touched.
            val mediaMetadataCompat = MediaMetadataCompat(bundle)

            val session = playerSession.mediaSession as t
            session.g_2 = mediaMetadataCompat
            // The framework metadata is created once, by parcelling the compat metadata
            if (mediaMetadataCompat.b == null) {
                val parcel = Parcel.obtain()
                mediaMetadataCompat.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                mediaMetadataCompat.b = MediaMetadata.CREATOR.createFromParcel(parcel)
                parcel.recycle()
            }
            // Runs after the block above, so the framework metadata passed here is already set.
            session.a.setMetadata(mediaMetadataCompat.b)
            // Each block rereads mixerOperator; with no operator, removal and adding are both
            // skipped.
            var mixerOperator = playerSession.mixerOperator
            if (mixerOperator != null) {
                val onSeekCallback = OnSeekCallback1(playerSession)
                val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
                mixerEngine.removeListener(onSeekCallback)
            }
            mixerOperator = playerSession.mixerOperator
            if (mixerOperator != null) {
                val onSeekCallback = OnSeekCallback2(playerSession)
                val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine as MoisesMixerEngine
                mixerEngine.addListener(onSeekCallback)
            }
            val controlTime = playerSession.controlTime
            // Falls back to the stored playback position when controlTime is null.
            playerSession.updatePositionState(controlTime?.getCurrentPosition() ?: playerSession.playbackState.position)
        }
    }
}
