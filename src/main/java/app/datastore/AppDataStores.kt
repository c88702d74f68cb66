/*
 * Declares Context extension properties, each lazily backed by a Preferences DataStore kept in a
 * file named by its string; the delegate shares one instance per property across all callers in
 * the process.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.taskDataStore: DataStore<Preferences> by preferencesDataStore(name = "task_data_store")
val Context.songSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "song_settings_data_store")
val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_preferences_data_store"
)
/**
 * The file name differs from the property name; changing it would open a new, empty file.
 */
val Context.setlistDataStore: DataStore<Preferences> by preferencesDataStore(name = "jam_session_data_store")
val Context.capoDataStore: DataStore<Preferences> by preferencesDataStore(name = "capo_data_store")
val Context.chordSettingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "chord_settings_data_store")
