package ai.moises.data.repository.playlistrepository

import ai.moises.data.model.PlaylistDTO
import ai.moises.data.model.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Downstream collector that maps each incoming list of at most one [PlaylistDTO] (the cache's
 * answer for one playlist) to its [PlaylistEntity], or null when it is empty, before forwarding it
 * to the wrapped [downstream] collector.
 *
 * Used in [PlaylistRepositoryImpl.getPlaylistAsFlow].
 */
class PlaylistEntityFlowCollector(
    val downstream: FlowCollector<PlaylistEntity?>
) : FlowCollector<List<PlaylistDTO>> {

    override suspend fun emit(value: List<PlaylistDTO>) {
        // Mapping runs in the emitting coroutine. If fromDTO throws, the exception reaches the
        // upstream emitter and nothing is forwarded.
        val entity = value.firstOrNull()?.let { PlaylistEntity.fromDTO(playlistDTO = it) }
        downstream.emit(entity)
    }
}
