package ai.moises.ui.playlist.invitemembers

import ai.moises.data.model.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards whether each playlist is full (no more members can join).
 */
class PlaylistFlagMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<PlaylistEntity> {
    override suspend fun emit(value: PlaylistEntity) {
        val flag: Boolean? = value.isFull
        upstream.emit(flag)
    }
}
