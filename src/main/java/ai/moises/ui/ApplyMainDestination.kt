package ai.moises.ui

import ai.moises.ui.main.MainDestination

/**
 * Private top-level function, so it is visible only within this file.
 */
private suspend fun MainActivityViewModel.applyMainDestination(destination: MainDestination) {
    loadingState.setDestination(destination)
}
