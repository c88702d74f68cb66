/*
 * Keeps a boolean in a Preferences DataStore that records whether chords settings were opened.
 * markOpened writes it on the injected dispatcher, and wasOpened exposes it as a stream.
 */
package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ChordsSettingsDataStore(
    private val dispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>
) {
    internal val wasOpenedKey = booleanPreferencesKey("chords_settings_was_opened")

    suspend fun markOpened() = withContext(dispatcher) {
        dataStore.edit {
            it[wasOpenedKey] = true
        }
    }

    /**
     * Emits again on every DataStore change and maps a missing key to false until markOpened
     * stores true.
     */
    fun wasOpened(): Flow<Boolean> =
        dataStore.data.map { it[wasOpenedKey] ?: false }
}
