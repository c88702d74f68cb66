package ai.moises.data.repository.goalrepository

import ai.moises.data.model.Goal
import kotlinx.coroutines.flow.Flow

/**
 * Syncs before handing out the local flow, so the caller waits for the sync to finish first.
 */
internal class GetAllGoalsAsFlowLambda(
    private val repository: GoalRepositoryImpl,
    private val uuid: String
) {
    suspend operator fun invoke(): Flow<Goal?> {
        repository.syncData(uuid)

        return repository.localDataSource.getAllGoals(uuid)
    }
}
