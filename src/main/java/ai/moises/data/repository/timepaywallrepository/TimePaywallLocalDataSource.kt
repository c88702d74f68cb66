/*
 * Persists a per-task boolean flag in a Preferences DataStore, running each write on the injected
 * dispatcher.
 */
package ai.moises.data.repository.timepaywallrepository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TimePaywallLocalDataSource(
    val dispatcher: CoroutineDispatcher,
    internal val dataStore: DataStore<Preferences>
) {

    suspend fun setWasDisplayed(taskId: String, wasDisplayed: Boolean) {
        withContext(dispatcher) {
            dataStore.edit {
                // The task id is the key name, so a repeat write for one id overwrites its flag.
                it[booleanPreferencesKey(taskId)] = wasDisplayed
            }
        }
    }
}
