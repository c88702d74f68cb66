/*
 * Maps an upload count to whether any uploads exist, forwarding a Boolean downstream.
 */
package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.flow.FlowCollector

class HasTaskOnLibraryCollector(private val upstream: FlowCollector<Boolean>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero or negative counts emit false.
        upstream.emit(value > 0)
    }
}
