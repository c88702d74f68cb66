package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import kotlinx.coroutines.flow.first

/**
 * Toggles the state of the grid.
 */
internal suspend fun MixerHostViewModel.toggleGridState1() {
    // Fetch the current task and its ID
    val taskId = currentTask.value?.taskId ?: return

    // Observe the current grid active state and invert it
    val isGridActive = songSettingsService.observeGridState(taskId).first() == true
    songSettingsService.setGridState(taskId, !isGridActive)

    // Close the chords grid menu if the chords button is not active
    if (footerState.value.chordsButton.activated.not() && isGridActive) {
        closeChordsMenu()
    }

    // isGridActive is the state before the toggle, so true means the grid was just turned off.
    if (isGridActive) {
        removeLastLimitedFeatureUsed(LimitedFeatures.ChordsGrid)
    } else {
        // Close chords menu if exist
        closeChordsMenu()
        setLastLimitedFeatureUsed(LimitedFeatures.ChordsGrid)
    }
}
