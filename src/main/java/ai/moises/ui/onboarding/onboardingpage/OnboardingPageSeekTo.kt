/*
 * Seeks the page's video player to a fixed position when called as a function.
 */
package ai.moises.ui.onboarding.onboardingpage

class OnboardingPageSeekTo(private val viewModel: OnboardingPageViewModel, private val position: Long) : () -> Unit {
    override fun invoke() {
        viewModel.videoPlayer.seekTo(position)
    }
}
