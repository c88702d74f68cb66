/*
 * Room update adapter that writes only the synched flag of one notification message, matched by
 * its id.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity;

public final class NotificationSyncedUpdateAdapter extends androidx.room.i_2 {
    public NotificationSyncedUpdateAdapter(androidx.room.r database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `notificationMessage` SET `id` = ?,`synched` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(t5.f supportSQLiteStatement, java.lang.Object obj) {
        NotificationMessageEntity.UpdateSynced model = (NotificationMessageEntity.UpdateSynced) obj;
        // The id fills positions 1 and 3, one for the SET `id` and one for the WHERE `id`. Synched
        // goes in as 1L or 0L.
        supportSQLiteStatement.T(1, model.getId());
        supportSQLiteStatement.T(2, model.getSynched() ? 1L : 0L);
        supportSQLiteStatement.T(3, model.getId());
    }
}
