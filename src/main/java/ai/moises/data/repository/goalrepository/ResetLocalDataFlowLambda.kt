/*
 * Clears every goal held in the repository's local data source.
 */
package ai.moises.data.repository.goalrepository

internal class ResetLocalDataFlowLambda(private val repository: GoalRepositoryImpl) {
    suspend operator fun invoke() {
        repository.localDataSource.clearAll()
    }
}
