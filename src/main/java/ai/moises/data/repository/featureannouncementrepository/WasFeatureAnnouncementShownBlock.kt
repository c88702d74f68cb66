package ai.moises.data.repository.featureannouncementrepository

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import ai.moises.data.dao.MultiTypeHolder
import ai.moises.data.db.AppDatabase_Impl
import android.os.CancellationSignal
import callable.DaoCallable

/**
 * Checks if a feature announcement was already shown
 * @param announcementId The ID of the announcement
 */
internal suspend fun FeatureAnnouncementLocalDataSource.wasFeatureAnnouncementShownBlock(announcementId: String): Boolean {
    val dao: MultiTypeHolder = featureAnnouncementDao
    // The id goes in as a query argument at the single placeholder, not as part of the SQL text.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM featureAnnouncement WHERE id = ?", 1)
    if (announcementId == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, announcementId)
    }
    val signal = CancellationSignal()
    // Runs the query through Room's coroutine executor
    val result = CoroutinesRoom.execute(dao.database as AppDatabase_Impl, false, signal, DaoCallable(5, dao, query))
    // Any matching row counts as shown. A null result means no row exists, so this returns false.
    return result != null
}
