/*
 * Records that a task was opened by storing true under opened_ plus its id, the key names that
 * OpenedSetlistsCollector reads back.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetlistDataStore(
    private val dispatcher: CoroutineDispatcher,
    internal val dataStore: DataStore<Preferences>
) {

    /**
     * Marks a task as opened
     * @param taskId
     */
    suspend fun markAsOpened(taskId: String) {
        // The edit runs on the injected dispatcher, and edit suspends until the change is written.
        withContext(dispatcher) {
            dataStore.edit {
                val markAsOpenTrack = "opened_" + taskId
                val key = booleanPreferencesKey(name = markAsOpenTrack)
                it[key] = true
            }
        }
    }

}
