/*
 * Action that tells the view model playback reached a locked section.
 */
package ai.moises.ui.mixerhost

class LockedSectionReachedAction(
    private val fragment: MixerHostFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mixerHostViewModel.onStartLockedSection()
    }
}
