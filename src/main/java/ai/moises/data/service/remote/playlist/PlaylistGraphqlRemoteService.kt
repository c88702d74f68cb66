/*
 * Sends playlist reads and writes to a GraphQL server through the Apollo task client and maps each
 * returned playlist fragment to a PlaylistDTO with PlaylistFragmentMapper. Several methods turn
 * GraphQL errors into exceptions, and a "not found" message becomes a playlist-specific exception.
 * The listFilter field links two calls: getPlaylists records the asGuest value it used, and
 * createPlaylist later uses that value to add the new playlist to the same cached list query.
 * sharePlaylist and updatePlaylist attach optimistic data to their mutation calls. Some calls go
 * through executeWithTokenRefresh, while others call execute directly.
 */
package ai.moises.data.service.remote.playlist

import ai.moises.api.graphql.ApolloManager
import ai.moises.data.datamapper.ModelMapper.Companion.TaskMapper
import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import ai.moises.data.model.Reorder
import ai.moises.data.model.Task
import ai.moises.exception.FailedToJoinPlaylistException
import ai.moises.exception.FailedToSharePlaylistException
import ai.moises.exception.PlaylistInviteNotFoundException
import ai.moises.exception.PlaylistNotFoundException
import ai.moises.extension.executeWithTokenRefresh
import ai.moises.extension.toApolloOptional
import ai.moises.graphql.generated.AddTrackToPlaylistMutation
import ai.moises.graphql.generated.CreatePlaylistMutation
import ai.moises.graphql.generated.DeletePlaylistMutation
import ai.moises.graphql.generated.JoinPlaylistMutation
import ai.moises.graphql.generated.PlaylistInviteQuery
import ai.moises.graphql.generated.PlaylistQuery
import ai.moises.graphql.generated.PlaylistsListQuery
import ai.moises.graphql.generated.RemoveTrackFromPlaylistMutation
import ai.moises.graphql.generated.RemoveTracksFromPlaylistMutation
import ai.moises.graphql.generated.ReorderPlaylistTrackMutation
import ai.moises.graphql.generated.SharePlaylistMutation
import ai.moises.graphql.generated.UnsubscribeFromPlaylistMutation
import ai.moises.graphql.generated.UpdatePlaylistMutation
import ai.moises.graphql.generated.UpdatePlaylistViewOnlyMutation
import ai.moises.graphql.generated.fragment.PlaylistFragment
import ai.moises.graphql.generated.type.Playlist
import ai.moises.graphql.generated.type.TrackReorderInputV2
import ai.moises.graphql.generated.type.UpdatePlaylistInput
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.api.CacheHeaders
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.cache.normalized.optimisticUpdates
import app.mapper.PlaylistEntityMapper
import app.mapper.PlaylistFragmentMapper
import app.mapper.PlaylistTrackFragmentMapper

class PlaylistGraphqlRemoteService(apolloManager: ApolloManager) : PlaylistRemoteService {
    private val apolloClient: ApolloClient = apolloManager.getTaskClient()
    /**
     * Holds the asGuest argument of the last getPlaylists call that returned without error, and is
     * false before any such call. It selects which cached PlaylistsListQuery record
     * writePlaylistToPlaylistsList reads and writes.
     */
    private var listFilter: Boolean = false
    override suspend fun removeTaskFromPlaylist(id: String) {
        val mutation = RemoveTrackFromPlaylistMutation(id)
        // The response is discarded, so this method reports nothing beyond what
        // executeWithTokenRefresh throws.
        executeWithTokenRefresh(apolloClient.mutation(mutation))
    }

    override suspend fun getPlaylistById(id: String): PlaylistDTO? {
        // presentIfNotNull yields Optional.Absent for null, so the separationModels variable is
        // left out of the query instead of being sent as null.
        val separationModels = Optional.presentIfNotNull(ApolloManager.separationModels)
        val query = PlaylistQuery(id, separationModels)
        val response = apolloClient
            .query(query)
            .apply { fetchPolicy(FetchPolicy.NetworkFirst) }
            .execute()

        // The loop checks every error before the generic throw. With errors "Forbidden" and
        // "Playlist Not Found", the second one still raises PlaylistNotFoundException because the
        // match ignores case.
        if (!response.errors.isNullOrEmpty()) {
            response.errors?.forEach { error ->
                if (error.message.contains("not found", ignoreCase = true)) {
                    throw PlaylistNotFoundException(id)
                }
            }
            // orEmpty keeps the Exception message non-null when the first error has no message.
            throw Exception(response.errors?.firstOrNull()?.message.orEmpty())
        }

        val fragment = response.data?.playlist?.playlistFragment
        // Missing data or a missing playlist returns null here rather than throwing, unlike
        // getPlaylistForInvite.
        return fragment?.let { PlaylistFragmentMapper.map(null, it) }
    }

    override suspend fun removePlaylistTasksOnPositions(id: String, ids: IntArray) {
        val mutation = RemoveTracksFromPlaylistMutation(
            playlistId = id,
            trackOrders = ids.toList())
        executeWithTokenRefresh(apolloClient.mutation(mutation))
    }

    override suspend fun reorderPlaylist(id: String, reorders: Array<Reorder>) {
        // Each Reorder becomes one input with from mapped to order and to mapped to move_to. The
        // array order is kept, and an empty array sends an empty list.
        val trackReorderInput = reorders.map {
            TrackReorderInputV2(
                order = it.from, move_to = it.to
            )
        }
        val mutation = ReorderPlaylistTrackMutation(
            playlistId = id,
            reoder = trackReorderInput
        )
        executeWithTokenRefresh(apolloClient.mutation(mutation))
    }

    override suspend fun getPlaylistForInvite(id: String): PlaylistDTO {
        val separationModels = ApolloManager.separationModels.toApolloOptional()
        val query = PlaylistInviteQuery(id, separationModels)

        // Runs with the client's default fetch policy and without the token-refresh wrapper.
        val response = apolloClient
            .query(query)
            .execute()

        if (!response.errors.isNullOrEmpty()) {
            response.errors?.forEach { error ->
                if (error.message.contains("not found", ignoreCase = true)) {
                    throw PlaylistInviteNotFoundException(id, null)
                }
            }
            throw Exception(response.errors?.firstOrNull()?.message.orEmpty())
        }

        // A response without a fragment is treated as a missing invite too, so this method never
        // returns null.
        return response.data?.playlistInvite?.playlistFragment?.let {
            PlaylistFragmentMapper.map(null, it)
        } ?: run {
            throw PlaylistInviteNotFoundException(id, null)
        }
    }

    override suspend fun updatePlaylistViewOnly(id: String, viewOnly: Boolean): PlaylistDTO? {
        val separationModels = Optional.presentIfNotNull(ApolloManager.separationModels)
        val mutation = UpdatePlaylistViewOnlyMutation(id, viewOnly, separationModels)
        val response = apolloClient.mutation(mutation).execute()
        if (!response.errors.isNullOrEmpty()) {
            // Unlike the read methods, this passes the first error message through without
            // orEmpty, and there is no "not found" mapping.
            throw Exception(response.errors?.firstOrNull()?.message)
        }
        val fragment = response.data?.updatePlaylistViewOnly?.playlistFragment
        return fragment?.let { PlaylistFragmentMapper.map(null, it) }
    }

    override suspend fun getPlaylists(asGuest: Boolean): List<PlaylistDTO> {
        val playlistTypes = Optional.presentIfNotNull(ApolloManager.playlistTypes)
        val separationModels = Optional.presentIfNotNull(ApolloManager.separationModels)
        val query = PlaylistsListQuery(asGuest, playlistTypes, separationModels)
        val response = apolloClient
            .query(query)
            .apply { fetchPolicy(FetchPolicy.NetworkFirst) }
            .execute()

        if (!response.errors.isNullOrEmpty()) {
            throw Exception(response.errors?.firstOrNull()?.message)
        }
        // This is set only after the error check passes, so a failed fetch leaves the previous
        // filter in place.
        listFilter = asGuest
        val fragments = response.data?.playlists.orEmpty()
        // A null playlists field maps to an empty list.
        return fragments.map { PlaylistFragmentMapper.map(null, it.playlistFragment) }
    }

    override suspend fun addTaskToPlaylist(id: String, name: String): Task? {
        val mutation = AddTrackToPlaylistMutation(id, name)
        val response = executeWithTokenRefresh(apolloClient.mutation(mutation))
        // Maps in two steps: PlaylistTrackFragmentMapper first, then TaskMapper, whose result is
        // cast to Task?. It returns null when the response lacks the track fragment.
        return response.data?.addTrackToPlaylist?.playlistTrackFragment?.let {
            TaskMapper.map(null, PlaylistTrackFragmentMapper.map(null, it)) as Task?
        }
    }

    override suspend fun sharePlaylist(id: String, enabled: Boolean): PlaylistDTO {
        var preMutationFragment: PlaylistFragment? = null
        // Reads the playlist from the cache only. Any failure, such as a cache miss, leaves
        // preMutationFragment null, and the mutation then runs without optimistic data.
        try {
            val query = PlaylistQuery(id, ApolloManager.separationModels.toApolloOptional())
            val playlistResponse = apolloClient
                .query(query)
                .apply { fetchPolicy(FetchPolicy.CacheOnly) }
            val playlist = executeWithTokenRefresh(playlistResponse).data
            preMutationFragment = playlist?.playlist?.playlistFragment
        } catch (ex: Throwable) {
            preMutationFragment = null
        }

        val mutation = SharePlaylistMutation(
            id = id,
            enabled = enabled,
            operationsTypes = ApolloManager.separationModels.toApolloOptional()
        )
        val call = apolloClient.mutation(mutation)
        if (preMutationFragment != null) {
            // Only isShared takes the requested value; every other field is the cached one. The
            // server response replaces this data once it arrives.
            val optimisticFragment = preMutationFragment.copy(isShared = enabled)
            val optimisticData = SharePlaylistMutation.Data(
                SharePlaylistMutation.SharePlaylist(
                    __typename = Playlist.type.name,
                    playlistFragment = optimisticFragment
                )
            )
            // Apollo writes this data to the normalized store while the mutation is in flight, so
            // cache observers see the new shared state at once.
            call.optimisticUpdates(optimisticData)
        }

        val response = executeWithTokenRefresh(call)
        // A response without a fragment raises FailedToSharePlaylistException, so callers always
        // get a PlaylistDTO or an exception.
        return response.data?.sharePlaylist?.playlistFragment?.let {
            PlaylistFragmentMapper.map(null, it)
        } ?: run {
            throw FailedToSharePlaylistException(id)
        }
    }

    override suspend fun createPlaylist(name: String, description: String?): PlaylistDTO? {
        val desc = Optional.presentIfNotNull(description)
        val separationModels = Optional.presentIfNotNull(ApolloManager.separationModels)
        val mutation = CreatePlaylistMutation(name, desc, separationModels)

        val call = apolloClient.mutation(mutation)
        // Runs without the token-refresh wrapper, and the errors are checked by hand below.
        val response = call.execute()

        if (!response.errors.isNullOrEmpty()) {
            throw Exception(response.errors?.firstOrNull()?.message)
        }

        // A failed cache update does not fail the creation.
        runCatching { writePlaylistToPlaylistsList(response) }

        val fragment = response.data?.createPlaylist?.playlistFragment
        // The mapped DTO is returned even when the cache insert above failed.
        return fragment?.let { PlaylistFragmentMapper.map(null, it) }
    }

    override suspend fun unsubscribePlaylist(id: String) {
        val mutation = UnsubscribeFromPlaylistMutation(id)
        executeWithTokenRefresh(apolloClient.mutation(mutation))
    }

    @Throws(FailedToJoinPlaylistException::class)
    override suspend fun joinPlaylist(invitationId: String) {
        val mutation = JoinPlaylistMutation(invitationId)
        val response = executeWithTokenRefresh(apolloClient.mutation(mutation))
        // Only an explicit true counts as success, so both false and a null field raise the
        // exception.
        if (response.data?.joinPlaylist != true) {
            throw FailedToJoinPlaylistException(invitationId)
        }
    }

    override suspend fun deletePlaylist(id: String) {
        val mutation = DeletePlaylistMutation(id)
        executeWithTokenRefresh(apolloClient.mutation(mutation))
    }

    override suspend fun updatePlaylist(entity: PlaylistEntity) {
        // The whole entity becomes the optimistic fragment, while the mutation input itself
        // carries only name and description.
        val playlistFragment = PlaylistEntityMapper.map(null, entity) as PlaylistFragment
        val type = Playlist.type.name
        val playlistId = entity.id
        val name = Optional.presentIfNotNull(entity.name)
        val description = Optional.presentIfNotNull(entity.description)
        // A null name or description becomes Absent and is left out of the input.
        val playlistInput = UpdatePlaylistInput(name = name, description = description)
        val sm = Optional.presentIfNotNull(ApolloManager.separationModels)
        val mutation = UpdatePlaylistMutation(
            id = playlistId,
            data = playlistInput,
            operationsTypes = sm
        )
        val call = apolloClient.mutation(mutation)
        val optimisticFragment = playlistFragment
        val optimisticData = UpdatePlaylistMutation.Data(
            updatePlaylist = UpdatePlaylistMutation.UpdatePlaylist(
                __typename = type,
                playlistFragment = optimisticFragment
            )
        )
        call.optimisticUpdates(optimisticData)

        // The response is not read. Callers learn of a failure only from an exception.
        executeWithTokenRefresh(call)
    }

    private suspend fun writePlaylistToPlaylistsList(response: ApolloResponse<CreatePlaylistMutation.Data>) {
        // Returns silently when the response has no data or no playlist fragment, so nothing is
        // written.
        val createdPlaylistData = response.data ?: return
        val createdPlaylistFragment = createdPlaylistData.createPlaylist?.playlistFragment ?: return

        // The variables must equal those of the last getPlaylists call, or the read hits a
        // different cache record. A cache miss throws, and so does a null cached list because of
        // the non-null assertion below; createPlaylist absorbs both through runCatching.
        val query = PlaylistsListQuery(
            listFilter,
            Optional.presentIfNotNull(ApolloManager.playlistTypes),
            Optional.presentIfNotNull(ApolloManager.separationModels)
        )

        val currentData: PlaylistsListQuery.Data = apolloClient.apolloStore.readOperation(
            query,
            CustomScalarAdapters.Empty,
            CacheHeaders.NONE
        )

        // The created playlist goes first in the cached list.
        val updatedPlaylists = currentData.playlists!!.toMutableList().apply {
            // Index 0 puts the created playlist first, so a cached list [A, B] becomes [New, A,
            // B].
            add(0, PlaylistsListQuery.Playlist(Playlist.type.name, createdPlaylistFragment))
        }

        // Writes back under the same variables, so anything watching that list query from the
        // cache receives the new list.
        apolloClient.apolloStore.writeOperation(
            PlaylistsListQuery(
                listFilter,
                Optional.presentIfNotNull(ApolloManager.playlistTypes),
                Optional.presentIfNotNull(ApolloManager.separationModels)
            ),
            PlaylistsListQuery.Data(playlists = updatedPlaylists)
        )
    }
}
