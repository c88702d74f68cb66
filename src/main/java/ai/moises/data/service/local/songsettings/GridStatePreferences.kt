/*
 * Stores per-task grid flags in a preferences DataStore, each under a boolean key made of the task
 * id plus a fixed suffix.
 */
package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

internal suspend fun DataStore<Preferences>.setGridState(taskId: String, isEnabled: Boolean) {
    this.edit { mutablePreferences ->
        mutablePreferences[booleanPreferencesKey("${taskId}_grid_state")] = isEnabled
    }
}

internal suspend fun DataStore<Preferences>.setGridMenuAnim(taskId: String, isEnabled: Boolean) {
    this.edit { mutablePreferences ->
        mutablePreferences[booleanPreferencesKey("${taskId}_grid_anim")] = isEnabled
    }
}

internal suspend fun DataStore<Preferences>.clearGridState() {
    // Removes every entry in this DataStore, not only the grid keys, so any other values kept in
    // the same store are lost too.
    this.edit { mutablePreferences ->
        mutablePreferences.clear()
    }
}
