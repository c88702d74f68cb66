/*
 * Wraps one of two notification-message writes as a Function1 over a coroutine continuation, both
 * taking the same entity array. The kind picks which write runs, and getClass on the dao throws
 * NullPointerException first if the dao is null.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.notificationmessage.SetlistNotificationMessageInsertEntity;

import kotlin.jvm.functions.Function1;

public final class SetlistNotificationInsertFunction implements Function1 {
    public final NotificationMessageDaoImpl dao;
    public final SetlistNotificationMessageInsertEntity[] entities;
    public final int kind;

    public SetlistNotificationInsertFunction(NotificationMessageDaoImpl notificationMessageDaoImpl, SetlistNotificationMessageInsertEntity[] setlistNotificationMessageInsertEntityArr, int i) {
        this.kind = i;
        this.dao = notificationMessageDaoImpl;
        this.entities = setlistNotificationMessageInsertEntityArr;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int i = this.kind;
        kotlin.coroutines.c_2 continuation = (kotlin.coroutines.c_2) obj;
        // Kind 0 inserts or updates the entities, and any other kind saves only these entities and
        // removes the others.
        switch (i) {
            case 0:
                NotificationMessageDaoImpl notificationMessageDaoImpl = this.dao;
                notificationMessageDaoImpl.getClass();
                return NotificationMessageDaoUtils.insertOrUpdate(notificationMessageDaoImpl, this.entities, continuation);
            default:
                NotificationMessageDaoImpl notificationMessageDaoImpl2 = this.dao;
                notificationMessageDaoImpl2.getClass();
                return NotificationMessageDaoUtils.saveOnlyAndRemoveOthers(notificationMessageDaoImpl2, this.entities, continuation);
        }
    }
}
