package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector that maps incoming [PlaylistDTO] lists to [PlaylistEntity] lists before
 * forwarding them to the wrapped [downstream] collector.
 *
 * Used in [PlaylistRepositoryImpl.reloadPlaylists].
 */
class PlaylistListFlowCollector(
    val downstream: FlowCollector<List<PlaylistEntity>>
) : FlowCollector<List<PlaylistDTO>> {

    override suspend fun emit(value: List<PlaylistDTO>) {
        // map keeps the playlist order, and an empty list is still forwarded downstream as an
        // empty list.
        val entities = value.map { dto ->
            PlaylistEntity.fromDTO(playlistDTO = dto)
        }

        downstream.emit(entities)
    }
}
