package ai.moises.data.dao

import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the setlist table.
 */
interface SetlistDao {
    fun getSetlistTotalSongsQuery(remoteSetlistId: String): Flow<Int>
}
