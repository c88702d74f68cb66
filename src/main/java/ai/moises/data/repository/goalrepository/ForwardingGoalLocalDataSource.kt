package ai.moises.data.repository.goalrepository

import ai.moises.data.model.Goal
import datasource.GoalLocalDataSource

/**
 * Every member forwards to the delegate unchanged. Behaviour, including a null uuid in
 * getAllGoals, is entirely the delegate's.
 */
class ForwardingGoalLocalDataSource(
    internal val delegate: GoalLocalDataSource
) : GoalLocalDataSource {
    override suspend fun clearAll() = delegate.clearAll()

    override suspend fun insertGoal(uuid: String, goal: Goal) = delegate.insertGoal(uuid, goal)

    override suspend fun updateGoal(uuid: String, goal: Goal) = delegate.updateGoal(uuid, goal)

    override suspend fun getAllGoals(uuid: String?) = delegate.getAllGoals(uuid)

    override suspend fun deleteGoal(uuid: String) = delegate.deleteGoal(uuid)

    override suspend fun saveAllGoals(goals: List<Goal>, uuid: String) =
        delegate.saveAllGoals(goals, uuid)

}

/** The name the app component gives this class. */
typealias GoalLocalServiceWrapper = ForwardingGoalLocalDataSource
