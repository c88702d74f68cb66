package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dispatchers.DispatcherProvider

/**
 * Bundles a dispatcher provider with a preferences store for song settings.
 */
class SongSettingsDataSource(
    val dispatcher: DispatcherProvider,
    val dataStore: DataStore<Preferences>
)
