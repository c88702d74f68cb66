/*
 * Action that forwards a grid toggle straight to the host's view model.
 */
package ai.moises.ui.mixerhost

class GridToggleAction(
    private val fragment: MixerHostFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mixerHostViewModel.toggleGridState()
    }
}
