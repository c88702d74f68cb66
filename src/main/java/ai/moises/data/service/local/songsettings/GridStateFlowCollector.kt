/*
 * Maps each Preferences snapshot to whether the song's grid is shown, and emits false when nothing
 * is stored.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class GridStateFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val settings: SongSettingsDataSource,
    private val songId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // For song id "abc" the key is "abc_grid_state".
        val state = value[booleanPreferencesKey("${songId}_grid_state")]
            ?: false
        collector.emit(state)
    }
}
