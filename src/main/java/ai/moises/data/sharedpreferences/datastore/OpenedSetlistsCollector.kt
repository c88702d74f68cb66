/*
 * Forwards, for each preferences snapshot, the ids whose keys carry the opened_ prefix that
 * SetlistDataStore.markAsOpened writes.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector to handle opened task ids for Setlist
 */
class OpenedSetlistsCollector(
    private val upstream: FlowCollector<List<String>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Only key names matter, and opened_abc gives abc.
        val list = value
            .asMap()
            .map { it.key.name }
            .filter { it.startsWith("opened_") }
            .map { it.replace("opened_", "") }

        upstream.emit(list)
    }
}
