/*
 * Applies an array of synched-flag updates inside the dao database's c(), q() and l() sequence.
 * l() runs in finally even if the update throws, and Unit.a is returned only on success.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NotificationSyncedUpdateCallable implements Callable {
    public final NotificationMessageDaoImpl dao;
    public final NotificationMessageEntity.UpdateSynced[] updates;

    public NotificationSyncedUpdateCallable(NotificationMessageDaoImpl notificationMessageDaoImpl, NotificationMessageEntity.UpdateSynced[] updateSyncedArr) {
        this.dao = notificationMessageDaoImpl;
        this.updates = updateSyncedArr;
    }

    @Override
    public final java.lang.Object call() {
        NotificationMessageDaoImpl notificationMessageDaoImpl = this.dao;
        androidx.room.r database = notificationMessageDaoImpl.database;
        database.c();
        try {
            // The updates are passed to the dao's notificationDeleteAdapter.
            notificationMessageDaoImpl.notificationDeleteAdapter.e(this.updates);
            database.q();
            return Unit.a;
        } finally {
            database.l();
        }
    }
}
