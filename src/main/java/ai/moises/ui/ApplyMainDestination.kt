package ai.moises.ui

import ai.moises.ui.main.MainDestination

/**
 * Publishes the destination that the activity opens.
 */
internal fun MainActivityViewModel.applyMainDestination(destination: MainDestination?) {
    mainDestination.value = destination
}
