/*
 * Click action that asks the host fragment to show chord settings.
 */
package ai.moises.ui.mixerhost

class ChordSettingsAction(
    private val fragment: MixerHostFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showChordSettingsIfReady()
    }
}
