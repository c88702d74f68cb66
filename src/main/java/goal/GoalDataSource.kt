package goal

import ai.moises.data.model.Goal
import kotlinx.coroutines.flow.MutableSharedFlow

/** The user's goals stored on the device, per user id (implemented by GoalDAO). */
interface GoalDataSource {
    suspend fun reset()

    suspend fun addGoal(uuid: String, goal: Goal): List<Goal>

    suspend fun removeGoal(uuid: String, goal: Goal): List<Goal>

    suspend fun getAllGoalsAsFlow(uuid: String): MutableSharedFlow<List<Goal>>

    suspend fun getAllGoalsByUUID(uuid: String): List<Goal>

    suspend fun updateAllGoals(goals: List<Goal>, uuid: String)
}
