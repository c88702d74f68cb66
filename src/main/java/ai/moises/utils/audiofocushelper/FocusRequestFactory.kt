/*
 * Builds an AudioFocusRequest for music playback with full focus gain, media usage and music
 * content, allows delayed gain, and attaches the helper's shared focus change listener.
 */
package ai.moises.utils.audiofocushelper

import android.media.AudioAttributes
import android.media.AudioAttributes.CONTENT_TYPE_MUSIC
import android.media.AudioFocusRequest
import android.media.AudioManager.AUDIOFOCUS_GAIN

internal class FocusRequestFactory(
    private val helper: AudioFocusHelperImpl
) : () -> AudioFocusRequest {

    override fun invoke(): AudioFocusRequest {
        // AudioFocusRequest.Builder requires API level 26 or higher.
        val builder = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(CONTENT_TYPE_MUSIC)
            .build()
        val audioFocusRequestBuilder =
            builder.setAudioAttributes(attrs)
        val focusRequest = audioFocusRequestBuilder
            .setAcceptsDelayedFocusGain(!false)
            .setOnAudioFocusChangeListener(helper.audioFocusChangeListener.value)
            .build()

        return focusRequest
    }
}
