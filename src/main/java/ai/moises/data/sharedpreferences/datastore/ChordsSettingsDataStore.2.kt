package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import dispatchers.DispatcherProvider
import kotlinx.coroutines.withContext

class ChordsSettingsDataStore(
    private val dispatcher: DispatcherProvider,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * Only ever set to true here; nothing in this class clears it, and readers treat its absence
     * as false.
     */
    val wasOpenedKey = booleanPreferencesKey("chords_settings_was_opened")

    suspend fun markOpened() {
        withContext(dispatcher) {
            dataStore.edit {
                it[wasOpenedKey] = true
            }
        }
    }
}
