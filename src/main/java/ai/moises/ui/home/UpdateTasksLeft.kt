package ai.moises.ui.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Fetches the user's available credits and updates the tasks left
 */
internal fun HomeViewModel.updateTasksLeft() {
    viewModelScope.launch {
        // Launched in viewModelScope, so the fetch is cancelled if the ViewModel is cleared first.
        val availableCredits =
            availableCreditsInteractor.userRepository.getUserAvailableCredits()

        // Prevent from updating duplicate data
        if (_tasksLeft.value != availableCredits) {
            _tasksLeft.value = availableCredits
        }
    }
}
