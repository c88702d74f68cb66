package ai.moises.ui.onboarding

class OnboardingScrollRunnable(private val fragment: OnboardingFragment) : Runnable {

    /**
     * Reads currentPageIndex when it runs, not when it is posted, so the latest page is set up.
     */
    override fun run() {
        fragment.setupPage(fragment.viewModel.currentPageIndex)
    }
}
