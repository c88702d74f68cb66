/*
 * Holds one focus change code and delivers it to whichever listener it is invoked with.
 */
package ai.moises.utils.audiofocushelper

import android.media.AudioManager.OnAudioFocusChangeListener

internal class AudioFocusChangeNotifier(
    private val focusChange: Int
): (OnAudioFocusChangeListener) -> Unit {

    override fun invoke(
        it: OnAudioFocusChangeListener
    ) {
        it.onAudioFocusChange(focusChange)
    }
}
