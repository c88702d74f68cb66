/*
 * Emits the stored goals if the replay cache is empty or begins with null.
 */
package ai.moises.data.dao

internal suspend fun GoalDaoImpl.emitFirstIfNeeded(uuid: String) {
    val collection = getFlow(uuid).replayCache
    if (collection.isEmpty() || collection.first() == null) {
        getFlow(uuid).emit(getAllGoalsByUUID(uuid))
    }
}
