package ai.moises.ui.tabnavigation

import ai.moises.domain.model.Playlist
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on the setlists' notification count: the sum of notificationsCount over each emitted
 * playlist list, as the tab page's setlist badge shows it.
 */
class SetlistCountCollector(
    private val upstream: FlowCollector<Int>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        upstream.emit((value as List<Playlist>).sumOf { it.notificationsCount })
    }
}
