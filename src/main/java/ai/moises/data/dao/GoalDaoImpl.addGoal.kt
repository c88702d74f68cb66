/*
 * Adds a goal to a uuid's stored list once.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal

internal suspend fun GoalDaoImpl.addGoal(uuid: String, goal: Goal) {
    // A null stored list means nothing is added.
    val goals = getAllGoalsByUUID(uuid) ?: return
    if (goal in goals) return

    val updatedGoals = goals.toMutableList().apply { add(goal) }
    persistGoals(updatedGoals, uuid)
}
