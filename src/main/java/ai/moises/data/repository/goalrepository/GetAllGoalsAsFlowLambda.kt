package ai.moises.data.repository.goalrepository

import ai.moises.data.model.Goal
import kotlinx.coroutines.flow.Flow

/**
 * Starts a sync (syncData returns at once) before handing out the local flow, which shows what the sync pulls.
 */
internal class GetAllGoalsAsFlowLambda(
    private val repository: GoalRepositoryImpl,
    private val uuid: String
) {
    suspend operator fun invoke(): Flow<List<Goal>> {
        repository.syncData(uuid)

        return repository.localDataSource.getAllGoalsAsFlow(uuid)
    }
}
