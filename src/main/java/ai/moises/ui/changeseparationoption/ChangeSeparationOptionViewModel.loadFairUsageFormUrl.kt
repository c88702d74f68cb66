package ai.moises.ui.changeseparationoption

/**
 * Fetches the fair usage form URL and posts it to [pendingNavigation].
 */
private suspend fun ChangeSeparationOptionViewModel.loadFairUsageFormUrl() {
    // A thrown exception propagates to the caller, and nothing is posted.
    val url = fairUsageFormUrlInteractor()
    pendingNavigation.i(url)
}
