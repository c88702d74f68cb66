/*
 * Runs each group data-source call on the injected dispatcher. Accepting an invite and leaving a
 * group let failures propagate as exceptions, while invite-detail lookups turn any thrown failure
 * into null.
 */
package ai.moises.data.repository.grouprepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GroupRepository(
    private val dispatcher: CoroutineDispatcher,
    private val groupRemoteDataSource: GroupRemoteDataSource
) {
    suspend fun acceptInvite(inviteId: String, source: String?) = withContext(dispatcher) {
        groupRemoteDataSource.acceptInvite(inviteId, source)
    }

    suspend fun getInviteDetails(inviteId: String) = withContext(dispatcher) {
        runCatching {
            groupRemoteDataSource.getInviteDetails(inviteId)
        }.getOrNull()
    }

    suspend fun leaveGroup(groupId: String) = withContext(dispatcher) {
        groupRemoteDataSource.leaveGroup(groupId)
    }
}
