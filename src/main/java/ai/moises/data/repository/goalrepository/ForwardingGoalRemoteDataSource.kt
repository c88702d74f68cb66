/*
 * Implements the goals remote service by passing each call to the wrapped delegate and returning
 * the delegate's result unchanged.
 */
package ai.moises.data.repository.goalrepository

import ai.moises.data.model.Goal
import ai.moises.data.service.remote.goal.GoalRemoteService

class ForwardingGoalRemoteDataSource(
    internal val delegate: GoalRemoteService
) : GoalRemoteService {
    override suspend fun saveGoals(goals: List<Goal>) = delegate.saveGoals(goals)

    /**
     * A null from the delegate is passed through as is.
     */
    override suspend fun getGoals(): List<Goal>? = delegate.getGoals()
}

/** The name the app component gives this class. */
typealias GoalRemoteServiceWrapper = ForwardingGoalRemoteDataSource
