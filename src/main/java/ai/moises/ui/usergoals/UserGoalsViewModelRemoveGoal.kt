/*
 * Deletes a deselected goal under the id held in goalTitle, in a coroutine cancelled with the view
 * model.
 */
package ai.moises.ui.usergoals

import ai.moises.data.model.Goal
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun UserGoalsViewModel.removeGoal(goal: Goal) {
    viewModelScope.launch {
        goalRepository.removeGoal(goalTitle, goal)
    }
}
