package ai.moises.ui

private suspend fun MainActivityViewModel.setupChordsBadgeAsOpened() {
    // The interactor is called through invoke, and this suspends until it returns.
    markChordsBadgeAsOpenedInteractor()
}
