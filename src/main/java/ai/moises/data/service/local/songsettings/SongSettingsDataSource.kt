/*
 * Handles grid-related song settings. Writes switch to the injected dispatcher with withContext
 * and delegate to DataStore extension functions. Reads wrap the store's data in a
 * SongSettingsFlow, choose what it reads with an integer mode, and cast the result to
 * Flow<Boolean>.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class SongSettingsDataSource(
    val dispatcher: CoroutineDispatcher,
    val dataStore: DataStore<Preferences>
) {
    /**
     * The write runs on the injected dispatcher, not on the caller's context.
     */
    suspend fun setGridState(taskId: String, showGrid: Boolean) = withContext(dispatcher) {
        dataStore.setGridState(taskId, showGrid)
    }

    suspend fun setGridMenuAnim(taskId: String, alreadyUsed: Boolean) = withContext(dispatcher) {
        dataStore.setGridMenuAnim(taskId, alreadyUsed)
    }

    /** Emits whether the song's chord grid is shown, false until set. */
    @Suppress("UNCHECKED_CAST")
    fun isToOpenMenuByGridAnim(taskId: String): Flow<Boolean> = SongSettingsFlow(dataStore.data, this, taskId, 0) as Flow<Boolean>

    /**
     * Same construction as the flow above but with mode 1; the unchecked cast depends on
     * SongSettingsFlow emitting booleans.
     */
    fun observeGridState(taskId: String): Flow<Boolean> = SongSettingsFlow(dataStore.data, this, taskId, 1) as Flow<Boolean>

    /**
     * Clearing also runs on the injected dispatcher.
     */
    suspend fun clearGridState() = withContext(dispatcher) {
        dataStore.clearGridState()
    }
}
