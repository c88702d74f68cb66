/*
 * Fades the unlimited-section tooltip in with its own content handler when a locked section is
 * reached, and fades it out otherwise.
 */
package ai.moises.ui.mixerhost

class LockedSectionReachedObserver(
    private val fragment: MixerHostFragment,
) : (Boolean) -> Unit {
    override fun invoke(isLockedSectionReached: Boolean) {
        if (isLockedSectionReached) {
            fragment.showWithFade(
                fragment.viewBinding.unlimitedSectionTooltip,
                MixerHostUnlimitedSectionTooltip(fragment),
            )
        } else {
            fragment.hideWithFade(fragment.viewBinding.unlimitedSectionTooltip)
        }
    }
}
