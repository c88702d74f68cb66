/*
 * Drives a chord level flow for one task. It emits the repository's initial level for the task id,
 * then collects the song settings data store. Each snapshot goes to ChordLevelMapCollector with a
 * per-task key, wrapped around a ChordLevelCollector over the downstream collector.
 */
package ai.moises.data.repository.chordlevelrepository

import androidx.datastore.preferences.core.stringPreferencesKey
import ai.moises.data.service.local.songsettings.ChordLevelMapCollector
import ai.moises.domain.model.ChordLevel
import kotlinx.coroutines.flow.FlowCollector

internal class GetChordLevelFlow constructor(
    private val repository: ChordLevelRepository,
    private val taskId: String,
) {
    // Emits the initial level, then follows the level stored in the song settings
    suspend fun invoke(flowCollector: FlowCollector<ChordLevel>) {
        flowCollector.emit(repository.getInitialChordLevel(taskId))
        val songSettingsLocalService = repository.chordLevelService
        val chordLevelKey = stringPreferencesKey(taskId + "_chord_level_key")
        // DataStore's data flow does not complete, so this call suspends until the caller's
        // coroutine is cancelled.
        songSettingsLocalService.dataStore.data.collect(
            ChordLevelMapCollector(ChordLevelCollector(flowCollector, 0), chordLevelKey),
        )
    }
}
