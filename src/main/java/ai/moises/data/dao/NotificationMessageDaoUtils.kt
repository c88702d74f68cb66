/*
 * Extension functions on NotificationMessageDao that reconcile a batch of setlist notification
 * messages with stored rows, running Room work through callables on the implementation's database.
 * saveOnlyAndRemoveOthers collects the incoming notification ids, passes them to one callable,
 * then runs a save transaction with the messages. insertOrUpdate loads every stored notification
 * message. It inserts the unknown ones along with their setlist links, then updates the read flag
 * of matching synced rows.
 */
package ai.moises.data.dao

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageEntity
import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity
import android.os.CancellationSignal
import app.lottie.BackgroundJob as DaoCallable

object NotificationMessageDaoUtils {

    suspend fun NotificationMessageDao.saveOnlyAndRemoveOthers(notificationMessages: Array<SetlistNotificationMessageInsertEntity>) {

        // Messages are matched by notificationId, not by their database row id.
        val savedIds = notificationMessages.map {
            it.notificationMessage.notificationId
        }

        // The queries run directly on the Room implementation's database
        val dao = this as NotificationMessageDaoImpl
        androidx.room.f.d(dao.database, DaoCallable(7, dao, savedIds))

        androidx.room.f.h(dao.database, NotificationSaveTransaction(dao, notificationMessages, 0))
    }

    suspend fun NotificationMessageDao.insertOrUpdate(notificationMessages: Array<SetlistNotificationMessageInsertEntity>) {

        // The queries run directly on the Room implementation's database
        val dao = this as NotificationMessageDaoImpl
        val query = androidx.room.w.a(0, "SELECT * FROM notificationMessage")
        val allNotificationEntities = androidx.room.f.c(
            dao.database,
            CancellationSignal(),
            DaoCallable(6, dao, query)
        ) as List<NotificationMessageEntity>
        val messageInsertEntities = notificationMessages.toList()

        // Only messages that are not stored yet get inserted; stored synced ones with another read state get updated
        val needToBeSaved = messageInsertEntities.filter {
            allNotificationEntities.none { notificationEntity ->
                notificationEntity.notificationId == it.notificationMessage.notificationId
            }
        }

        // For each incoming message, takes the first stored row with the same notificationId that
        // is synced and has a different read value. The update keeps that row's id and synced flag
        // and sets the incoming read value. For example, stored row 5 for "n1" (synced, unread)
        // paired with an incoming read "n1" yields UpdateRead(5, true, true). Unsynced rows are
        // never updated here.
        val updateReadList = messageInsertEntities.mapNotNull { insertEntity ->
            val alreadySaved = allNotificationEntities.firstOrNull {
                (it.notificationId == insertEntity.notificationMessage.notificationId && it.synced) && it.read != insertEntity.notificationMessage.read
            }

            alreadySaved?.let {
                NotificationMessageEntity.UpdateRead(
                    id = it.id,
                    read = insertEntity.notificationMessage.read,
                    synced = it.synced
                )
            }
        }

        (androidx.room.f.d(
            dao.database,
            DaoCallable(8, dao, needToBeSaved.map {
                // New rows are built with id 0L and the final flag set to true.
                NotificationMessageEntity(
                    0L,
                    it.notificationMessage.notificationTopic,
                    it.notificationMessage.notificationId,
                    it.notificationMessage.expiration,
                    it.notificationMessage.read,
                    true
                )
            }.toTypedArray())
        ) as List<Long>).also { insertedIds ->

            androidx.room.f.d(
                dao.database,
                DaoCallable(9, dao, insertedIds.mapIndexed { index, id ->
                    val scheduledNotificationInsertEntity = needToBeSaved[index]
                    // Pairs each inserted id with needToBeSaved by position, so the insert result
                    // must keep the same order and count. If the first insert returns id 42, the
                    // link row gets 42 with the setlistId and playlistId of needToBeSaved[0].
                    SetlistNotificationMessageEntity(
                        0L,
                        id,
                        scheduledNotificationInsertEntity.setlistId,
                        scheduledNotificationInsertEntity.playlistId
                    )
                }.toTypedArray())
            )
        }

        // Runs after the inserts. If no stored row needs a read change, an empty array is passed.
        androidx.room.f.d(
            dao.database,
            NotificationReadUpdateCallable(dao, updateReadList.toTypedArray())
        )
    }
}
