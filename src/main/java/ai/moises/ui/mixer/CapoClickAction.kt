/*
 * On a capo click, flags the click in the capo tracker, then asks the mixer host, if present, to
 * show chord settings.
 */
package ai.moises.ui.mixer

internal class CapoClickAction(private val fragment: MixerFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.capoTracker.capoClicked.set(true)
        fragment.mixerHostFragment?.showChordSettingsIfReady()
    }
}
