/*
 * Publishes audio focus as a state flow and watches audio device changes. setupAudioFocus asks the
 * helper for focus, adds the focus listener inside the request callback, and registers the device
 * callback on a main-looper handler. From then on, the focus listener turns each focus change into
 * FocusLost or FocusGained in focusMutable, and focusState exposes that value read-only.
 */
package ai.moises.player.audioinput

import ai.moises.ui.MainApplication
import ai.moises.utils.audiofocushelper.AudioFocusHelperImpl
import ai.moises.utils.audiofocushelper.requestFocus

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AudioInputManagerImpl(
    context: MainApplication,
    internal val audioFocusHelper: AudioFocusHelperImpl
) {

    internal val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private val handler = Handler(Looper.getMainLooper())

    internal val deviceCallback = AudioDeviceListener(this, 0)

    /**
     * Starts as FocusGained, before any focus change has been reported.
     */
    val focusMutable = MutableStateFlow<AudioInputEvent>(FocusGained)

    val focusState: StateFlow<AudioInputEvent> = focusMutable

    internal val focusListener: AudioManager.OnAudioFocusChangeListener by lazy {
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            val focusChangeFlow = when (focusChange) {
                // Every kind of loss, including transient and duckable ones, counts as lost; gain
                // and any other code count as gained.
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS
                -> FocusLost

                AudioManager.AUDIOFOCUS_GAIN -> FocusGained
                else -> FocusGained
            }
            focusMutable.value = focusChangeFlow
        }
    }

    fun setupAudioFocus() {
        audioFocusHelper.requestFocus {
            audioFocusHelper.listeners.add(focusListener)
        }
        // Skipped when the audio service is not available.
        audioManager?.registerAudioDeviceCallback(deviceCallback, handler)
    }

}
