/*
 * Reads and updates notification messages stored in the Room database, and implements
 * NotificationChannelMarker. Most overrides pass their arguments straight to
 * NotificationMessageDao. Unsynced messages are the exception: getUnsyncedNotifications calls
 * getUnsynchedNotifications, which runs its own query on the DAO's database and builds each entity
 * from the cursor.
 */
package ai.moises.data.repository.notificationrepository

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import ai.moises.data.dao.SetlistDao
import ai.moises.data.dao.NotificationMessageDao
import ai.moises.data.dao.NotificationMessageDao_Impl
import ai.moises.data.db.AppDatabase
import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import kotlinx.coroutines.flow.Flow
import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as roomQuery

class NotificationLocalDataSourceImpl(appDatabase: AppDatabase) : NotificationChannelMarker {
    val notificationDao: SetlistDao = appDatabase.setlistDao()

    val notificationMessageDao: NotificationMessageDao = appDatabase.notificationMessageDao()

    fun getUnsynchedNotifications(): ArrayList<NotificationMessageEntity> {
        // The cast gives access to the DAO's RoomDatabase. It throws ClassCastException if the
        // injected DAO is any other implementation.
        val dao = notificationMessageDao as NotificationMessageDao_Impl
        // Selects only rows whose synched flag is 0 and takes no bind arguments. The acquired
        // query comes from Room's pool and must be released, which the finally block does.
        val query = RoomSQLiteQuery.acquire("\n            SELECT * FROM notificationMessage\n            WHERE notificationMessage.synched == 0\n         "
        , 0)
        val db: RoomDatabase = dao.database
        // Room's check that no suspending transaction is in progress, because the query below runs
        // blocking on the calling thread.
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = roomQuery(db, query, false)
        return try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException, and the finally block still runs.
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val messageIdIndex = getColumnIndexOrThrow(cursor, "messageId")
            val sentAtIndex = getColumnIndexOrThrow(cursor, "sentAt")
            val readIndex = getColumnIndexOrThrow(cursor, "read")
            val synchedIndex = getColumnIndexOrThrow(cursor, "synched")
            val contentIndex = getColumnIndexOrThrow(cursor, "content")
            // Sized from the row count so the list does not grow while rows are added.
            val list = ArrayList<NotificationMessageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idIndex)
                // Only messageId and content are read as nullable (a null becomes ""); the other
                // columns are read as non-null.
                val messageId = if (cursor.isNull(messageIdIndex)) null else cursor.getString(messageIdIndex)
                val sentAt = cursor.getLong(sentAtIndex)
                // Any non-zero stored value counts as true, so 1 becomes true and 0 becomes false.
                val read = cursor.getInt(readIndex) != 0
                val synched = cursor.getInt(synchedIndex) != 0
                val content = if (cursor.isNull(contentIndex)) null else cursor.getString(contentIndex)
                // The constructor takes sentAt before messageId and content, which differs from
                // the order the columns are read in.
                list.add(NotificationMessageEntity(id, sentAt, messageId.orEmpty(), content.orEmpty(), read, synched))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Interface entry point. It returns the ArrayList built above as a List.
     */
    override fun getUnsyncedNotifications(): List<NotificationMessageEntity> = getUnsynchedNotifications()

    override suspend fun insert(notifications: List<SetlistNotificationMessageInsertEntity>) =
        notificationMessageDao.insert(notifications)

    override fun getUnreadNotificationsIds(setlistId: String?): Flow<List<Long>> =
        notificationMessageDao.getUnreadNotificationsIds(setlistId)

    override fun getUnreadSetlistNotificationsCount(): Flow<Map<String, Int>> =
        notificationMessageDao.getUnreadSetlistNotificationsCount()

    override suspend fun updateUnreadNotifications(messageIds: List<String>) =
        notificationMessageDao.updateUnreadNotifications(messageIds)

    override suspend fun updateUnreadNotificationsByMessageIds(messageIds: List<String?>) =
        notificationMessageDao.updateUnreadNotificationsByMessageIds(messageIds)

    override suspend fun updateUnseenNotificationsByMessageIds(messageIds: List<String?>) =
        notificationMessageDao.updateUnseenNotificationsByMessageIds(messageIds)

    override suspend fun updateSynced(updates: List<NotificationMessageEntity.UpdateSynced>) =
        notificationMessageDao.updateSynced(updates)

    override suspend fun updateRead(vararg updates: NotificationMessageEntity.UpdateRead) =
        notificationMessageDao.updateRead(*updates)

    override suspend fun deleteAllNotifications() = notificationMessageDao.deleteAllNotifications()
}
