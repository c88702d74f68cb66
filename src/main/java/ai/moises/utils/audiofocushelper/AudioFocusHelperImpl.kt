package ai.moises.utils.audiofocushelper

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the app's audio focus: one music focus request, whose focus changes go to every listener
 * in [listeners]. [requestFocus] asks for it; the players abandon it through [audioManager].
 */
class AudioFocusHelperImpl(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    val listeners = CopyOnWriteArraySet<OnAudioFocusChangeListener>()

    val audioFocusChangeListener: Lazy<OnAudioFocusChangeListener> = lazy(AudioFocusChangeListenerFactory(this))

    val focusRequest: Lazy<AudioFocusRequest> = lazy(FocusRequestFactory(this))
}

/** The name the app's dependency graph gives the helper. */
typealias AudioFocusHelper = AudioFocusHelperImpl
