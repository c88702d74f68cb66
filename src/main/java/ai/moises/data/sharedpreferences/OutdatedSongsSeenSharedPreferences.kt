package ai.moises.data.sharedpreferences

import kotlinx.coroutines.flow.Flow

/**
 * Remembers which outdated songs the user has already been told about.
 */
interface OutdatedSongsSeenSharedPreferences : PreferencesStore {
    fun isOutdatedSongSeen(taskId: String): Flow<Boolean>

    suspend fun registerOutdatedSongSeen(taskId: String)

    suspend fun registerOutdatedSongNotSeen(taskId: String)
}
