/*
 * Sends long presses to the fragment's chord-settings check, whose result marks the press as
 * consumed.
 */
package ai.moises.ui.mixerhost

import android.view.View

class MixerHostLongClickListener(private val fragment: MixerHostFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = fragment.showChordSettingsIfReady()
}
