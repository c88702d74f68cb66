package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector that maps incoming [PlaylistDTO] events to [PlaylistEntity] before
 * forwarding them to the wrapped [downstream] collector.
 *
 * Used in [PlaylistRepositoryImpl.getPlaylistAsFlow].
 */
class PlaylistEntityFlowCollector(
    val downstream: FlowCollector<PlaylistEntity>
) : FlowCollector<PlaylistDTO> {

    override suspend fun emit(value: PlaylistDTO) {
        // Mapping runs in the emitting coroutine. If fromDTO throws, the exception reaches the
        // upstream emitter and nothing is forwarded.
        val entity = PlaylistEntity.fromDTO(playlistDTO = value)
        downstream.emit(entity)
    }
}
