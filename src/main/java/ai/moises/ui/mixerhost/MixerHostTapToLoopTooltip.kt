/*
 * Forwards each tooltip action to the view model's onTapToLoopTooltipAction.
 */
package ai.moises.ui.mixerhost

internal class MixerHostTapToLoopTooltip(private val fragment: MixerHostFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.mixerHostViewModel.onTapToLoopTooltipAction()
    }
}
