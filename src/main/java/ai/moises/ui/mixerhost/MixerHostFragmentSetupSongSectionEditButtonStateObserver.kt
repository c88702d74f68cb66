/*
 * Forwards each enabled flag it receives straight to the sections view's edit button.
 */
package ai.moises.ui.mixerhost

internal class MixerHostFragmentSetupSongSectionEditButtonStateObserver(
    private val mixerHostFragment: MixerHostFragment
) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) = with(mixerHostFragment) {
        viewBinding.sectionsView.setIsEditButtonEnabled(isEnabled)
    }
}
