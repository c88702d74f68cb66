package ai.moises.ui

/**
 * Suspends until the banner interactor returns; its exceptions reach the caller.
 */
private suspend fun MainActivityViewModel.checkProcessingTime() {
    triggerSlowProcessingBannerInteractor()
}
