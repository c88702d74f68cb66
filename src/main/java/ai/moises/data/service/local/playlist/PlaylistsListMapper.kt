/*
 * Converts each Apollo playlists-list query response into a list of playlist DTOs, mapping every
 * playlist fragment, and passes that list on to the wrapped downstream collector.
 */
package ai.moises.data.service.local.playlist

import ai.moises.data.model.PlaylistDTO
import ai.moises.graphql.generated.PlaylistsListQuery
import app.mapper.PlaylistFragmentMapper
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class PlaylistsListMapper(
    private val downstream: FlowCollector<List<PlaylistDTO>>
) : FlowCollector<ApolloResponse<PlaylistsListQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<PlaylistsListQuery.Data>) {
        val tasks = value.data?.playlists?.map {
            PlaylistFragmentMapper.map(null, it.playlistFragment)
        }
        // An empty playlists list still emits an empty list. A response is skipped only when its
        // data or playlists field is null.
        if (tasks != null) {
            downstream.emit(tasks)
        }
    }
}
