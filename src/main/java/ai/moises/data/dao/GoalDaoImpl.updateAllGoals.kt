/*
 * Saves the goals for a uuid, then emits them on its flow.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal

internal suspend fun GoalDaoImpl.updateAllGoals(uuid: String, goals: List<Goal>) {
    preferences.setGoals(goals, uuid)
    getFlow(uuid).emit(goals)
}
