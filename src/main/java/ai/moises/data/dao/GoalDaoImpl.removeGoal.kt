/*
 * Removes a goal from a uuid's stored list if present.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal

internal suspend fun GoalDaoImpl.removeGoal(uuid: String, goal: Goal) {
    val goals = getAllGoalsByUUID(uuid) ?: return
    if (goal !in goals) return

    // remove drops only the first equal entry.
    val updatedGoals = goals.toMutableList().apply { remove(goal) }
    persistGoals(updatedGoals, uuid)
}
