package ai.moises.ui.playlist.invitemembers

import ai.moises.data.model.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each entity's flag unchanged; a null flag passes through as null.
 */
class PlaylistFlagMapper(private val upstream: FlowCollector<Boolean?>) : FlowCollector<PlaylistEntity> {
    override suspend fun emit(value: PlaylistEntity) {
        val flag: Boolean? = value.flag()
        upstream.emit(flag)
    }
}
