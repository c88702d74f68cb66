/*
 * Returns the uuid's goal flow after seeding it from storage on the IO dispatcher.
 */
package ai.moises.data.dao

import ai.moises.data.model.Goal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal suspend fun GoalDaoImpl.getAllGoalsAsFlow(uuid: String): MutableSharedFlow<List<Goal?>?> {
    // Seeding finishes before the flow is returned.
    withContext(Dispatchers.IO) {
        emitFirstIfNeeded(uuid)
    }
    return getFlow(uuid)
}
