/*
 * Adapts a flow of playlist query responses into a flow of PlaylistDTO. Each playlist fragment is
 * mapped, and responses without data or a playlist are skipped, so the downstream collector
 * receives only non-null DTOs.
 */
package ai.moises.data.service.local.playlist

import ai.moises.data.model.PlaylistDTO
import ai.moises.graphql.generated.PlaylistQuery
import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.PlaylistFragmentMapper as PlaylistDTOMapper

class PlaylistDtoCollector(
  private val upstream: FlowCollector<PlaylistDTO>
) : FlowCollector<ApolloResponse<PlaylistQuery.Data>> {

  override suspend fun emit(value: ApolloResponse<PlaylistQuery.Data>) {
    val playlistFragment = value.data?.playlist?.playlistFragment
    val playlistDto = if (playlistFragment == null) {
      null
    } else {
      // The null first argument is the bundle, passed the same way the cache service maps
      // fragments.
      PlaylistDTOMapper.map(null, playlistFragment)
    }

    // A skipped response emits nothing at all; the downstream collector never sees a placeholder.
    if (playlistDto != null) {
      upstream.emit(playlistDto)
    }
  }
}
