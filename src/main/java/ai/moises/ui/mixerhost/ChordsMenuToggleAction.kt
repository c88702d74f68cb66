/*
 * Action that forwards a chords-menu toggle straight to the host's view model.
 */
package ai.moises.ui.mixerhost

class ChordsMenuToggleAction(
    private val fragment: MixerHostFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mixerHostViewModel.toggleChordsMenuState()
    }
}
