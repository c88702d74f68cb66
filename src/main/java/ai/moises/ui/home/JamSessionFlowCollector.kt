/*
 * Maps each emitted playlist list to whether any playlist is a jam session and forwards that
 * boolean upstream; an empty list emits false.
 */
package ai.moises.ui.home

import ai.moises.data.model.PlaylistType
import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

class JamSessionFlowCollector(
    private val upstream: FlowCollector<@JvmSuppressWildcards Boolean>
) : FlowCollector<List<Playlist>> {
    override suspend fun emit(value: List<Playlist>) {
        val hasJamSession = value.any { it.type == PlaylistType.JamSession }
        upstream.emit(hasJamSession)
    }
}
