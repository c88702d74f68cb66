/*
 * Maps each Preferences snapshot to the song's grid-menu animation flag and passes it to the
 * wrapped collector.
 */
package ai.moises.data.service.local.songsettings

import ai.moises.domain.interactor.incrementuploadscountinteractor.IncrementUploadsCountConstants.StringConstants
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class GridMenuAnimFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val settings: SongSettingsDataSource,
    private val songId: String
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The key is the song id with ANIMATE_GRID_STATE_KEY appended and is rebuilt for every
        // snapshot; a missing entry counts as false, so a song never set emits false.
        val state = value[booleanPreferencesKey("$songId${StringConstants.ANIMATE_GRID_STATE_KEY}")]
            ?: false
        collector.emit(state)
    }
}
