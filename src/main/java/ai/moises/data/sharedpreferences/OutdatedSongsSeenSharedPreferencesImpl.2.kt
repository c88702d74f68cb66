package ai.moises.data.sharedpreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey

import dispatchers.AppDispatcher

import kotlinx.coroutines.withContext

internal class OutdatedSongsSeenSharedPreferencesImpl(
    private val dispatcher: AppDispatcher,
    private val outdatedSongsDataStore: DataStore<Preferences>,
) : PreferencesStore {
    companion object {
        // unique string that identifies the stored value
        private val outdatedSongsSeenKey = stringSetPreferencesKey("outdated_songs_seen_key")
    }

    /**
     * Adds the id to the stored set, starting from an empty set when the key is absent. Because it
     * is a set, seeing the same song again stores nothing new.
     */
    override suspend fun registerOutdatedSongSeen(songTaskId: String) {
        withContext(dispatcher) {
            outdatedSongsDataStore.edit { preferences ->
                preferences[outdatedSongsSeenKey] =
                    preferences[outdatedSongsSeenKey].orEmpty() + songTaskId
            }
        }
    }
}
