/*
 * Tracks which task IDs were marked seen, as one string set under a single DataStore key. Reads
 * turn membership in that set into a Flow of Boolean, and writes copy the stored set, change the
 * copy and store it back inside edit.
 */
package ai.moises.data.sharedpreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class OutdatedSongsSeenSharedPreferencesImpl(
    private val outdatedSongsDataStore: DataStore<Preferences>
) : OutdatedSongsSeenSharedPreferences {

    /**
     * Emits false when the key has never been written or the ID is missing, and emits again on
     * every change to the store.
     */
    override fun isOutdatedSongSeen(taskId: String): Flow<Boolean> =
        outdatedSongsDataStore.data.map { preferences ->
            preferences[outdatedSongsSeenKey]?.contains(taskId) == true
        }

    override suspend fun registerOutdatedSongNotSeen(taskId: String) {
        withContext(Dispatchers.IO) {
            outdatedSongsDataStore.edit { preferences ->
                val current = preferences[outdatedSongsSeenKey]
                // If no set exists yet, nothing is written; removing an ID that is not in the set
                // stores the same contents.
                if (current != null) {
                    val updated = current.toMutableSet().apply {
                        remove(taskId)
                    }
                    preferences[outdatedSongsSeenKey] = updated
                }
            }
        }
    }

    override suspend fun registerOutdatedSongSeen(taskId: String) {
        withContext(Dispatchers.IO) {
            outdatedSongsDataStore.edit { preferences ->
                preferences[outdatedSongsSeenKey] = preferences[outdatedSongsSeenKey]?.let {
                    it.toMutableSet().apply {
                        add(taskId)
                    }
                } ?:  setOf(taskId)
            }
        }
    }

    companion object {
        private val outdatedSongsSeenKey = stringSetPreferencesKey("outdated_songs_seen")
    }
}
