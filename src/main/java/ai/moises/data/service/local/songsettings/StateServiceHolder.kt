/*
 * Gathers per-task song settings behind one class: lyrics, paywall and grid calls pass straight
 * through to their stores, while song-section flags are written and read directly in the sections
 * service's DataStore. Every method except clearGridState is keyed by a task id, so one holder
 * serves all songs.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.map

/**
 * The four collaborators are supplied by the caller; the holder keeps no state of its own.
 */
class StateServiceHolder(
    private val lyricsStateService: LyricsStateStore,
    private val songSectionsService: SongSectionsService,
    private val paywallsStateService: PaywallsStateStore,
    private val gridStateService: SongSettingsDataSource
) {

    /**
     * Lyrics
     */

    suspend fun setLyricsStatus(taskId: String, status: Boolean) =
        lyricsStateService.setLyricsStatus(taskId, status)

    fun observeLyrics(taskId: String) = lyricsStateService.observeLyrics(taskId)

    /**
     * Song Sections
     */

    suspend fun setIsSongSectionsEnabled(taskId: String, status: Boolean) {
        // The key is the one the service builds for the task; edit
        // applies the change as one atomic transaction.
        songSectionsService.dataStore.edit { preferences ->
            preferences[songSectionsService.songSectionsKey(taskId)] = status
        }
    }

    /**
     * Emits null while no flag has been stored for the task, and emits again whenever any
     * preference in that DataStore changes, so repeated equal values can appear.
     */
    fun observeSongSections(taskId: String) =
        songSectionsService.dataStore.data.map { preferences ->
            preferences[songSectionsService.songSectionsKey(taskId)]
        }

    /**
     * Paywalls
     */

    suspend fun setLastLimitedFeatureUsed(taskId: String, last: LimitedFeatures) =
        paywallsStateService.setLastLimitedFeatureUsed(taskId, last)

    suspend fun removeLastLimitedFeatureUsed(taskId: String) =
        paywallsStateService.removeLastLimitedFeatureUsed(taskId)

    fun lastLimitedFeatureUsed(taskId: String) = paywallsStateService.lastLimitedFeatureUsed(taskId)

    /**
     * Grid State
     */

    suspend fun setGridState(taskId: String, showGrid: Boolean) =
        gridStateService.setGridState(taskId, showGrid)

    suspend fun setGridMenuAnim(taskId: String, alreadyUsed: Boolean) =
        gridStateService.setGridMenuAnim(taskId, alreadyUsed)

    fun isToOpenMenuByGridAnim(taskId: String) = gridStateService.isToOpenMenuByGridAnim(taskId)

    fun observeGridState(taskId: String) = gridStateService.observeGridState(taskId)

    /**
     * Takes no task id, so how much it clears is decided by the grid data source.
     */
    suspend fun clearGridState() = gridStateService.clearGridState()
}
