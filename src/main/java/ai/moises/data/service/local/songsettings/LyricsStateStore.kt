package ai.moises.data.service.local.songsettings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Only wraps a preferences store and declares no members.
 */
class LyricsStateStore(private val dataStore: DataStore<Preferences>)
