/*
 * Keeps the song sections button state in step with whether sections are available for the cached
 * playable task.
 */
package ai.moises.ui.songsettings

import ai.moises.ui.mixerhost.SongSectionsButtonState
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SongSettingsViewModel.collectSectionButtonState() {
    // Any exception from observing or collecting turns the button to Blocked.
    try {
        // Returns without touching the state if no playable task has been cached yet.
        val playableTaskId = _currentPlayableTask?.taskId ?: return
        mixerRepository.observeSectionsAvailable(playableTaskId)
            .collectLatest { isSectionsAvailable -> _songSectionsButtonState.updateSectionsButtonState(isSectionsAvailable) }
    } catch (e: Exception) {
        val newSectionButtonState = SongSectionsButtonState.Blocked
        // Assigns only on change, so observers get no repeated Blocked value.
        if (newSectionButtonState != _songSectionsButtonState.value) {
            _songSectionsButtonState.value = newSectionButtonState
        }
    }
}
