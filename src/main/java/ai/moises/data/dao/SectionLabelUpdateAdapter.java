/*
 * Room update adapter that changes only the label of a section row, matched by its id.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.SectionEntity;

public final class SectionLabelUpdateAdapter extends androidx.room.i_2 {
    public SectionLabelUpdateAdapter(androidx.room.r database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `section` SET `id` = ?,`label` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(t5.f supportSQLiteStatement, java.lang.Object obj) {
        SectionEntity.UpdateLabel update = (SectionEntity.UpdateLabel) obj;
        supportSQLiteStatement.T(1, update.getId());
        // A null label goes through A0 at position 2 rather than e. The id fills both position 1
        // and position 3.
        if (update.getLabel() == null) {
            supportSQLiteStatement.A0(2);
        } else {
            supportSQLiteStatement.e(2, update.getLabel());
        }
        supportSQLiteStatement.T(3, update.getId());
    }
}
