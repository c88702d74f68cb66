/*
 * Saves a song's chord level into the Preferences DataStore under a string key built from the song
 * id.
 */
package ai.moises.data.service.local.songsettings

import ai.moises.domain.model.ChordLevel
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

class ChordLevelWriter(internal val dataStore: DataStore<Preferences>) {
    suspend fun setChordLevel(songId: String, level: ChordLevel) {
        // The song id comes first, so id "abc" gives "abc_chord_level_key" and each song keeps its
        // own entry.
        val key = stringPreferencesKey("${songId}_chord_level_key")
        dataStore.edit { it.setChordLevel(key, level) }
    }
}
