/*
 * Takes the current user's id, builds that user's goal options and mirrors every stored selection
 * the repository emits; with no id it does nothing.
 */
package ai.moises.ui.usergoals

import ai.moises.data.model.Goal
import ai.moises.data.repository.userrepository.UserRepositoryImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UserGoalsViewModel.setupGoals() {
    viewModelScope.launch {
        (userRepository as UserRepositoryImpl).getCurrentUserId()?.let {
            goalTitle = it

            goals = Goal.getGoals(goalTitle)
            // Clears the selection until the first stored set arrives.
            setSelectedGoals(emptyList())

            goalRepository.getAllGoalsAsFlow(goalTitle).collect { selectedGoals ->
                setSelectedGoals(selectedGoals)
            }
        }
    }
}
