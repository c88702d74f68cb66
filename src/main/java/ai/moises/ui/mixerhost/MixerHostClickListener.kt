/*
 * Handles mixer host clicks by action code: each branch flips a view's activated flag and then
 * reports the change to the host's view model or to the host fragment itself.
 */
package ai.moises.ui.mixerhost

import android.view.View

class MixerHostClickListener(private val host: MixerHostFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val thirdToggle = host.viewBinding.thirdToggle
                thirdToggle.isActivated = !thirdToggle.isActivated
                // The value passed is the flag after flipping, so the view model and the toggle's
                // look agree after each click.
                host.getMixerHostViewModel().onLyricsClicked(thirdToggle.isActivated)
            }
            1 -> {
                // Branch 1 flips the clicked view rather than a binding view, and toggleGridState
                // takes no value, so the two stay in step only because each click flips both
                // exactly once.
                v.isActivated = !v.isActivated
                host.getMixerHostViewModel().toggleGridState()
            }
            2 -> {
                val playToggle = host.viewBinding.playToggle
                val enabled = !playToggle.isActivated
                playToggle.isActivated = enabled
                host.setChordsEnabled(enabled)
            }
            else -> {
                val loopToggle = host.viewBinding.loopToggle
                val enabled = !loopToggle.isActivated
                loopToggle.isActivated = enabled
                host.handleSongSectionsClick(enabled)
            }
        }
    }
}
