/*
 * Saves one boolean lyrics flag per task in a preferences DataStore through a single edit
 * transaction, keyed by a fixed prefix followed by the task id.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStore<Preferences>.setLyricsStatus(taskId: String, state: Boolean) {
    this.edit { mutablePreferences ->
        mutablePreferences[booleanPreferencesKey("lyrics_state_key_${taskId}")] = state
    }
}
