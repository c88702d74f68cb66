/*
 * Applies an array of section label updates through the dao's sectionLabelUpdate, inside the
 * database's c(), q() and l() sequence, with l() in finally.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.SectionEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SectionLabelUpdateCallable implements Callable {
    public final ChordsDaoImpl dao;
    public final SectionEntity.UpdateLabel[] labels;

    public SectionLabelUpdateCallable(ChordsDaoImpl chordsDaoImpl, SectionEntity.UpdateLabel[] updateLabelArr) {
        this.dao = chordsDaoImpl;
        this.labels = updateLabelArr;
    }

    @Override
    public final java.lang.Object call() {
        ChordsDaoImpl chordsDaoImpl = this.dao;
        androidx.room.r database = chordsDaoImpl.database;
        database.c();
        try {
            // q() after this line is reached only if every update in the array returns without
            // throwing.
            chordsDaoImpl.sectionLabelUpdate.e(this.labels);
            database.q();
            return Unit.a;
        } finally {
            database.l();
        }
    }
}
