/*
 * Room update adapter that rewrites a section's label, start, end and updatedAt, matched by its
 * id.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.SectionEntity;

public final class SectionUpdateAdapter extends androidx.room.i_2 {
    public SectionUpdateAdapter(androidx.room.r database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `section` SET `id` = ?,`label` = ?,`start` = ?,`end` = ?,`updatedAt` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(t5.f supportSQLiteStatement, java.lang.Object obj) {
        SectionEntity.SectionData section = (SectionEntity.SectionData) obj;
        // The id is set at positions 1 and 6, for the SET and WHERE clauses. Start, end and
        // updatedAt fill positions 3 to 5, and a null label uses A0 at position 2.
        supportSQLiteStatement.T(1, section.getId());
        if (section.getLabel() == null) {
            supportSQLiteStatement.A0(2);
        } else {
            supportSQLiteStatement.e(2, section.getLabel());
        }
        supportSQLiteStatement.T(3, section.getStart());
        supportSQLiteStatement.T(4, section.getEnd());
        supportSQLiteStatement.T(5, section.getUpdatedAt());
        supportSQLiteStatement.T(6, section.getId());
    }
}
