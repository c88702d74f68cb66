/*
 * Room update adapter that writes the read and synched flags of one notification message, matched
 * by its id.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.notificationmessage.NotificationMessageEntity;

public final class NotificationReadUpdateAdapter extends androidx.room.i_2 {
    public NotificationReadUpdateAdapter(androidx.room.r database) {
        super(database);
    }

    @Override
    public final void d(t5.f supportSQLiteStatement, java.lang.Object obj) {
        NotificationMessageEntity.UpdateRead model = (NotificationMessageEntity.UpdateRead) obj;
        // The id goes to both position 1 and position 4, matching the SET `id` and WHERE `id`
        // placeholders. The read and synched booleans go in as 1L or 0L.
        supportSQLiteStatement.T(1, model.getId());
        supportSQLiteStatement.T(2, model.getRead() ? 1L : 0L);
        supportSQLiteStatement.T(3, model.getSynched() ? 1L : 0L);
        supportSQLiteStatement.T(4, model.getId());
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `notificationMessage` SET `id` = ?,`read` = ?,`synched` = ? WHERE `id` = ?";
    }
}
