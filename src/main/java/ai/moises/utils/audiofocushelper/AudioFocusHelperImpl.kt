package ai.moises.utils.audiofocushelper

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the app's one audio focus request; every focus change is passed on to each of [listeners]
 * (the mixer engine and the audio input manager register theirs).
 */
class AudioFocusHelperImpl(context: Context) {
    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val listeners: MutableSet<OnAudioFocusChangeListener> = CopyOnWriteArraySet()
    val audioFocusChangeListener: Lazy<OnAudioFocusChangeListener> = lazy(AudioFocusChangeListenerFactory(this))
    val focusRequest: Lazy<AudioFocusRequest?> = lazy(FocusRequestFactory(this))
}

/** The name the graph and the main view model use for [AudioFocusHelperImpl]. */
typealias AudioFocusHelper = AudioFocusHelperImpl
