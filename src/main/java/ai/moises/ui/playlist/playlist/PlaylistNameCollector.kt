/*
 * Takes each playlist entity in a flow, passes its name through StringUtils.collapseWhitespace and
 * emits the resulting string to upstream.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.model.PlaylistEntity
import ai.moises.extension.StringUtils
import kotlinx.coroutines.flow.FlowCollector

class PlaylistNameCollector(private val upstream: FlowCollector<String>) : FlowCollector<PlaylistEntity> {
    override suspend fun emit(value: PlaylistEntity) {
        val x: String = StringUtils.collapseWhitespace(value.name)
        upstream.emit(x)
    }
}
