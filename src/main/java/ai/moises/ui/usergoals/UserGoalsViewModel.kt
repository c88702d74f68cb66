/*
 * Holds the goal list and publishes it as GoalItems, each pairing a goal with whether it is
 * chosen; setupGoals runs once at construction.
 */
package ai.moises.ui.usergoals

import ai.moises.data.model.Goal
import ai.moises.data.model.GoalItem
import ai.moises.data.repository.goalrepository.GoalRepositoryImpl
import ai.moises.data.repository.userrepository.UserMarker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class UserGoalsViewModel @Inject constructor(
    val goalRepository: GoalRepositoryImpl,
    val userRepository: UserMarker
): ViewModel() {

    private val goalsLiveData = MutableLiveData<List<GoalItem>>()
    val goalsState: LiveData<List<GoalItem>> = goalsLiveData

    var goals = ArrayList<Goal>()
    var goalTitle: String = ""

    init {
        setupGoals()
    }

    fun setSelectedGoals(goalsSelected: List<Goal>) {
        // Keeps the order of goals and matches selections by equality, so an empty goalsSelected
        // marks every item unselected. Setting value must happen on the main thread.
        goalsLiveData.value = goals.map { GoalItem(it, goalsSelected.contains(it)) }
    }
}
