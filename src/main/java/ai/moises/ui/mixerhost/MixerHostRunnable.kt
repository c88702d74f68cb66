/*
 * Runs one of two host updates: mode 0 updates the blur height, and any other mode hides the
 * player control.
 */
package ai.moises.ui.mixerhost

class MixerHostRunnable(private val host: MixerHostFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> host.updateBlurHeight()
            else -> host.hidePlayerControl()
        }
    }
}
