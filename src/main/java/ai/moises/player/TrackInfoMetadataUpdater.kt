package ai.moises.player

import ai.moises.player.mixer.operator.MoisesMixerOperator
import android.support.v4.media.MediaMetadataCompat

internal class TrackInfoMetadataUpdater(
    private val playerSession: PlayerMediaSession
) : suspend (TrackInfo?) -> Unit {
    override suspend fun invoke(trackInfo: TrackInfo?) {
        // Null info changes nothing; the song is named whatever its duration (0 until the mixer knows it).
        val info = trackInfo ?: return
        run {
            // The builder checks each key's type before it is put, so a mismatch throws before
            // the session is touched.
            val mediaMetadataCompat = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, info.title)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, info.position)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, info.bitmap)
                .build()
            playerSession.setMetadata(mediaMetadataCompat)
            // Each block rereads mixerOperator; with no operator, removal and adding are both
            // skipped.
            var mixerOperator = playerSession.mixerOperator
            if (mixerOperator != null) {
                val onSeekCallback = OnSeekCallback1(playerSession)
                val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine
                mixerEngine.removeListener(onSeekCallback)
            }
            mixerOperator = playerSession.mixerOperator
            if (mixerOperator != null) {
                val onSeekCallback = OnSeekCallback2(playerSession)
                val mixerEngine = (mixerOperator as MoisesMixerOperator).mixerEngine
                mixerEngine.addListener(onSeekCallback)
            }
            val controlTime = playerSession.controlTime
            // Falls back to the stored playback position when controlTime is null.
            playerSession.updatePositionState(controlTime?.getCurrentPosition() ?: playerSession.playbackState.position)
        }
    }
}
