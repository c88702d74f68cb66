/*
 * Reads a playlist's members from the GraphQL backend and removes guests from it, sending both
 * calls through executeWithTokenRefresh. Members come back as RemoteSetlistMember values with the
 * creator first, flagged isCreator, followed by the guests in the order the server lists them.
 */
package ai.moises.data.repository.setlistmemberrepository

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.model.setlistmember.RemoteSetlistMember
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.graphql.generated.PlaylistMembersQuery
import ai.moises.graphql.generated.RemoveGuestFromPlaylistMutation
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy

class SetlistMemberRemoteDataSource(
    apolloManager: ApolloManager,
) {
    private val apolloClient = apolloManager.getClient()

    suspend fun getSetlistMembers(playlistId: String): List<RemoteSetlistMember> {
        // NetworkOnly bypasses Apollo's normalized cache, so the member list comes from the server
        // rather than from a stored response.
        val apolloCall = apolloClient.query(
            PlaylistMembersQuery(
                id = playlistId,
            )
        ).fetchPolicy(FetchPolicy.NetworkOnly)

        val response = apolloCall.executeWithTokenRefresh()

        // A response with no data or no playlist yields an empty list, not even the creator.
        return response.data?.playlist?.let {
            val creator = listOf(
                RemoteSetlistMember(
                    id = it.creator.id,
                    avatarUrl = it.creator.avatar,
                    name = it.creator.name,
                    isCreator = true
                )
            )

            // Guests with a null id are dropped. For example, three guest nodes where one has a
            // null id give two guest members.
            val guests = it.guests.node.mapNotNull { guest ->
                guest.id?.let { id ->
                    RemoteSetlistMember(
                        id = id,
                        avatarUrl = guest.avatar,
                        name = guest.name,
                        isCreator = false
                    )
                }
            }

            // The creator is always placed at index 0, ahead of every guest.
            creator + guests
        } ?: emptyList()
    }

    suspend fun removeGuestFromPlaylist(
        playlistId: String,
        memberIds: List<String>,
    ): Boolean {
        val apolloCall = apolloClient.mutation(
            RemoveGuestFromPlaylistMutation(
                playlistId = playlistId,
                guestIds = memberIds,
            )
        )

        val response = apolloCall.executeWithTokenRefresh()
        // A null data or a null field counts as false, so only an explicit true reports the
        // removal as done.
        return response.data?.removeGuestFromPlaylist == true
    }

}
