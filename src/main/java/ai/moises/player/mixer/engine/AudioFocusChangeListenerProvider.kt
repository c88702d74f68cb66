/*
 * Supplies a fresh audio focus listener on each invocation, routing focus changes to the engine's
 * mixer.
 */
package ai.moises.player.mixer.engine

import android.media.AudioManager

internal class AudioFocusChangeListenerProvider(
    private val engine: MoisesMixerEngine,
) : () -> AudioManager.OnAudioFocusChangeListener {
    override fun invoke(): AudioManager.OnAudioFocusChangeListener {
        return AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                // Only permanent loss pauses; transient loss and ducking reach the else branch and
                // leave playback as it is.
                AudioManager.AUDIOFOCUS_LOSS -> {
                    engine.mixer.pause2()
                }

                AudioManager.AUDIOFOCUS_GAIN -> {
                    engine.mixer.play2()
                }

                else -> Unit
            }
        }
    }
}
