package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Persists the song sections state of each task.
 */
class SongSectionsService(val dataStore: DataStore<Preferences>)
