/*
 * Applies an array of full section updates through the dao's upsertAdapter, inside the database's
 * c(), q() and l() sequence. l() is in finally so it runs on failure too.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.SectionEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SectionUpdateCallable implements Callable {
    public final ChordsDaoImpl dao;
    public final SectionEntity.SectionData[] sections;

    public SectionUpdateCallable(ChordsDaoImpl chordsDaoImpl, SectionEntity.SectionData[] sectionDataArr) {
        this.dao = chordsDaoImpl;
        this.sections = sectionDataArr;
    }

    @Override
    public final java.lang.Object call() {
        ChordsDaoImpl chordsDaoImpl = this.dao;
        androidx.room.r database = chordsDaoImpl.database;
        database.c();
        try {
            // The whole array is handled in one call, so q() follows only if all of it succeeds.
            chordsDaoImpl.upsertAdapter.e(this.sections);
            database.q();
            return Unit.a;
        } finally {
            database.l();
        }
    }
}
