/*
 * Builds an OnAudioFocusChangeListener that passes each focus change code to every listener in the
 * helper's listeners through an AudioFocusChangeNotifier.
 */
package ai.moises.utils.audiofocushelper

import android.media.AudioManager.OnAudioFocusChangeListener

internal class AudioFocusChangeListenerFactory(
    private val helper: AudioFocusHelperImpl
) : () -> OnAudioFocusChangeListener {

    private fun notifyListeners(helper: AudioFocusHelperImpl, focusChange: Int) {
        val function: (OnAudioFocusChangeListener) -> Unit =
            AudioFocusChangeNotifier(focusChange)
        // The listeners are read on each change, so listeners added later are notified too.
        helper.listeners.forEach(function)
    }

    override fun invoke(): OnAudioFocusChangeListener {
        val helper = helper
        val function = { focusChange: Int ->
            notifyListeners(helper, focusChange)
        }
        return OnAudioFocusChangeListener(function)
    }
}
