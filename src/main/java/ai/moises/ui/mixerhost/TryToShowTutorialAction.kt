package ai.moises.ui.mixerhost

/**
 * Each invoke hides the badge on the fragment's image, then tries the tutorial.
 */
private class TryToShowTutorialAction(private val fragment: MixerHostFragment) : () -> Unit {
    override fun invoke() {
        // Hide the badge before showing the tutorial.
        fragment.viewBinding.badgedImage.setBadgeVisibility(false)
        fragment.showOnboardingTutorialIfNeeded()
    }
}
