/*
 * Reads a uuid's goal list straight from preferences; it may be null.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal

internal suspend fun GoalDaoImpl.getAllGoalsByUUID(uuid: String): List<Goal?>? {
    return preferences.getGoals(uuid)
}
