/*
 * Fetches a user's recent contacts and sends playlist invites through a GraphQL client obtained
 * once at construction; both requests execute with token refresh.
 */
package ai.moises.data.repository.recentcontactrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.model.recentcontact.RemoteRecentContact
import ai.moises.exception.FailedToSendPlaylistInviteException
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.RecentContactsQuery
import ai.moises.graphql.generated.SendPlaylistInviteMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class RecentContactRemoteDataSource(
    apolloManager: ApolloManager,
) {
    private val apolloClient = apolloManager.getClient()

    suspend fun getRecentContacts(userId: String): List<RemoteRecentContact> {
        // NetworkOnly bypasses the normalized cache, so every call reaches the server.
        val result = apolloClient.query(RecentContactsQuery(userId))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .executeWithTokenRefresh()

        // Null data, a null list or null entries yield fewer results, never an error; for example
        // [null, contact] gives one contact, and a missing invited flag becomes false.
        return result.data?.recentContacts
            ?.mapNotNull { contact ->
                contact?.let {
                    RemoteRecentContact(
                        id = contact.id,
                        name = contact.name,
                        avatarUrl = contact.avatar,
                        invited = contact.invited ?: false
                    )
                }
            } ?: emptyList()
    }

    suspend fun sendPlaylistInvite(setlistId: String, memberId: String) {
        val response = apolloClient.mutation(
            SendPlaylistInviteMutation(
                id = setlistId,
                userId = memberId
            )
        ).executeWithTokenRefresh()

        // Missing data, a null result or false all count as failure and throw with both ids.
        if (response.data?.sendPlaylistInvite != true) {
            throw FailedToSendPlaylistInviteException(setlistId, memberId)
        }
    }
}
