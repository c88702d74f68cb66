package ai.moises.data.service.remote.goal

import ai.moises.data.model.Goal

/**
 * The user's goals on the backend.
 */
interface GoalRemoteService {
    suspend fun getGoals(): List<Goal>?

    suspend fun saveGoals(goals: List<Goal>)
}
