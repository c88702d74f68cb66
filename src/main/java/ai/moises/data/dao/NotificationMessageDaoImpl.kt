/*
 * Holds the Room database together with the adapters and statement for notification messages.
 * NotificationMessageDaoUtils casts to this class to reach the database directly.
 */
package ai.moises.data.dao

import adapters.DaoInsertAdapter
import adapters.DaoStatement
import ai.moises.data.db.AppDatabase_Impl

class NotificationMessageDaoImpl(
    val database: AppDatabase_Impl
) : NotificationMessageDao {
    val setlistInsertAdapter = DaoInsertAdapter(database, 9)
    val setlistUpdateAdapter = DaoInsertAdapter(database, 10)
    val notificationInsertAdapter = NotificationReadUpdateAdapter(database)
    val notificationDeleteAdapter = NotificationSyncedUpdateAdapter(database)
    val notificationUpdateAdapter = DaoStatement(database, 18)
}
