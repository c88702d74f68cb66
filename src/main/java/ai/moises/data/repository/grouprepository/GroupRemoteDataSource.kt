/*
 * Sends group-invite and leave-group GraphQL operations through one Apollo client taken from
 * ApolloManager at construction, each run with executeWithTokenRefresh. The two mutations report
 * success as a boolean field, and any other outcome becomes an exception.
 */
package ai.moises.data.repository.grouprepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.GroupInviteMapper
import ai.moises.exception.FailedToAcceptGroupInviteException
import ai.moises.exception.LeaveGroupErrorException
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.AcceptGroupInviteMutation
import ai.moises.graphql.generated.InviteDetailsQuery
import ai.moises.graphql.generated.LeaveGroupMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class GroupRemoteDataSource(apolloManager: ApolloManager) {
    private val apolloClient = apolloManager.getClient()

    suspend fun acceptInvite(inviteId: String, source: String?) {
        val mutation = AcceptGroupInviteMutation(inviteId)
        // The x-invite-source header is added only when source is non-null; otherwise the plain
        // mutation is sent.
        val mutationToExecute = source?.let {
            apolloClient.mutation(mutation).addHttpHeader("x-invite-source", it)
        } ?: apolloClient.mutation(mutation)
        val response = mutationToExecute.executeWithTokenRefresh()

        // A null data payload and a false result both count as failure.
        if (response.data?.acceptGroupInvitation != true) {
            throw FailedToAcceptGroupInviteException()
        }
    }

    /**
     * NetworkOnly skips the normalized cache; the result is null when inviteDetails is absent,
     * otherwise it is mapped with a null first argument.
     */
    suspend fun getInviteDetails(inviteId: String) =
        apolloClient.query(InviteDetailsQuery(inviteId)).fetchPolicy(FetchPolicy.NetworkOnly).executeWithTokenRefresh().data?.inviteDetails?.let {
            GroupInviteMapper.map(null, it)
        }

    suspend fun leaveGroup(groupId: String) {
        val response = apolloClient
            .mutation(LeaveGroupMutation(groupId))
            .executeWithTokenRefresh()

        if (response.data?.leaveGroup != true) {
            throw LeaveGroupErrorException(groupId)
        }
    }
}
