/*
 * Suspend block that looks up the current user id and returns the local data source's flow of that
 * user's default separation option.
 */
package ai.moises.data.repository.userrepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class GetDefaultSeparationOptionAsFlowBlock(
    private val repository: UserRepositoryImpl,
) : suspend (CoroutineScope) -> Flow<*>? {

    override suspend operator fun invoke(scope: CoroutineScope): Flow<*>? {
        // With no current user id, the block returns null and never touches the local data source.
        val userId = repository.getCurrentUserId() ?: return null
        return repository.localDataSource.getDefaultSeparationOptionAsFlow(userId)
    }
}
