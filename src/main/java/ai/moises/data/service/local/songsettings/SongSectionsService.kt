/*
 * Writes a boolean for each task saying whether song sections are enabled into the Preferences
 * DataStore.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

/**
 * Persists the song sections state of each task.
 */
class SongSectionsService(val dataStore: DataStore<Preferences>) {
    /**
     * The key is the task id followed by "_songs_sections_state", for example
     * "t1_songs_sections_state".
     */
    internal fun songSectionsKey(taskId: String) =
        booleanPreferencesKey("${taskId}_songs_sections_state")

    suspend fun setIsSongSectionsEnabled(taskId: String, isEnabled: Boolean) {
        // Each call replaces that task's previous value in a single edit.
        dataStore.edit { it[songSectionsKey(taskId)] = isEnabled }
    }
}
