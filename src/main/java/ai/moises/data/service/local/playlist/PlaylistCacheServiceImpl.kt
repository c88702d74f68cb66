package ai.moises.data.service.local.playlist

import ai.moises.data.dao.ScalarQueryCallable
import ai.moises.data.dao.SetlistDao
import ai.moises.data.dao.SetlistUpdateCallable
import ai.moises.data.dao.upsertSetlists
import ai.moises.data.model.entity.setlist.SetlistEntity
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PlaylistCacheServiceImpl(
    private val dispatcher: CoroutineDispatcher,
    private val setlistDao: SetlistDao,
) {
    private suspend fun getPlaylistTotalSongs(playlistId: String): Int {
        return withContext(dispatcher) {
            val dao = setlistDao
            // COALESCE turns a missing setlist row into 0, so an unknown id gives 0 instead of an
            // empty result.
            val query = RoomSQLiteQuery.acquire(
                "SELECT COALESCE((SELECT totalSongs FROM setlist WHERE setlistId LIKE ?), 0) AS totalSongs",
                1,
            )
            if (playlistId == null) {
                query.bindNull(1)
            } else {
                query.bindString(1, playlistId)
            }
            val cancellationSignal = CancellationSignal()
            CoroutinesRoom.execute(dao.database, false, cancellationSignal, ScalarQueryCallable(dao, query, 1))
        }
    }

    private suspend fun saveSetlists(setlistEntity: Array<SetlistEntity>) {
        withContext(dispatcher) {
            val dao = setlistDao
            val database = dao.database
            // endTransaction without setTransactionSuccessful rolls back, so if one upsert throws,
            // none of the batch is saved.
            database.beginTransaction()
            try {
                dao.upsertSetlists(*setlistEntity)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    private suspend fun updatePlaylistTotalSongsCache(playlistId: String, totalSongs: Int) {
        withContext(dispatcher) {
            val dao = setlistDao
            // Passing true runs the update inside a Room transaction. The single SELECT above
            // passes false.
            CoroutinesRoom.execute(dao.database, true, SetlistUpdateCallable(dao, totalSongs, playlistId))
            updateTotalSongsInApolloCache(playlistId, totalSongs)
        }
    }

    private suspend fun updateTotalSongsInApolloCache(playlistId: String, totalSongs: Int) {
    }
}
