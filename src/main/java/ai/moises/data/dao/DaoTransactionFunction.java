/*
 * Wraps one of three DAO write operations as a Function1 that takes a coroutine continuation. The
 * kind picks the operation. The dao and argument fields must hold the types that kind expects, or
 * the casts in invoke throw ClassCastException.
 */
package ai.moises.data.dao;

import ai.moises.data.model.entity.SectionEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DaoTransactionFunction implements Function1 {
    public final java.lang.Object dao;
    public final java.lang.Object argument;
    /**
     * 0 updates chords from a List, 1 inserts or updates a SectionEntity array, and any other
     * value inserts task notes with attachments.
     */
    public final int kind;

    public DaoTransactionFunction(int i, java.lang.Object obj, java.lang.Object obj2) {
        this.kind = i;
        this.dao = obj;
        this.argument = obj2;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int i = this.kind;
        kotlin.coroutines.c_2 continuation = (kotlin.coroutines.c_2) obj;
        switch (i) {
            case 0:
                ChordsDao chordsDao = (ChordsDao) this.dao;
                // Calling getClass on the dao throws NullPointerException here if the dao is null,
                // before the helper is reached.
                chordsDao.getClass();
                return DaoTransactionsKt.updateChords(chordsDao, (List) this.argument, continuation);
            case 1:
                ChordsDaoImpl chordsDaoImpl = (ChordsDaoImpl) this.dao;
                chordsDaoImpl.getClass();
                return SectionDao3.insertAllOrUpdate(chordsDaoImpl, (SectionEntity[]) this.argument, continuation);
            default:
                TaskNoteRelationLoader taskNoteRelationLoader = (TaskNoteRelationLoader) this.dao;
                taskNoteRelationLoader.getClass();
                return DaoTransactionsKt.insertTaskNotesWithAttachments(taskNoteRelationLoader, (List) this.argument, continuation);
        }
    }
}
