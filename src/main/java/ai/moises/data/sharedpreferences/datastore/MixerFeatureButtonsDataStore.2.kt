package ai.moises.data.sharedpreferences.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MixerFeatureButtonsDataStore(
    private val dispatcher: DispatcherProvider,
    private val dataStore: DataStore<Preferences>
) {
    private val chordsMenuWasShownKey = booleanPreferencesKey("chords_menu_was_shown")

    /**
     * Reads one snapshot instead of observing changes; an absent key counts as not shown.
     */
    suspend fun chordsMenuWasShown() = dataStore.data.first()?.let { it[chordsMenuWasShownKey] } ?: false
    /**
     * Sets the same chords_menu_was_shown key that chordsMenuWasShown reads.
     */
    suspend fun markChordsMenuWasOpened() {
        withContext(dispatcher) {
            dataStore.edit {
                it[chordsMenuWasShownKey] = true
            }
        }
    }
}
