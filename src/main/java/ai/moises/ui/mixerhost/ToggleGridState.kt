package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import kotlinx.coroutines.flow.first

/**
 * Toggles the state of the grid.
 */
private suspend fun MixerHostViewModel.toggleGridState() {
    clearMenus()
    // Fetch the current task and its ID
    val taskId = currentTask.value?.taskId ?: return

    // Observe the current grid active state and invert it
    val isGridActive = stateServiceHolder.observeGridState(taskId).first() == true
    stateServiceHolder.setGridState(taskId, !isGridActive)

    // Close the chords grid menu if the chords button is not active
    if (footerUiState.value.chordsButton.state.not() && isGridActive) {
        closeChordsGridMenu()
    }

    // isGridActive is the state before the toggle, so true means the grid was just turned off.
    if (isGridActive) {
        showLimitedFeature(LimitedFeatures.ChordsGrid)
    } else {
        // Close chords menu if exist
        setChordsMenuState(false)
        recordLimitedFeatureUsed(LimitedFeatures.ChordsGrid)
    }
}
