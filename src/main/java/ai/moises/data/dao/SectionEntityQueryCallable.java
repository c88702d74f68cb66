/*
 * Runs one of several section queries against the DAO's database when called, with the
 * constructor's kind choosing how the resulting cursor is read. Kinds 0, 1, 2 and any value other
 * than 0 to 3 map every row to a SectionEntity and return them in an ArrayList; kind 3 returns
 * only the first column of the first row as a Long, or null. Each branch closes its cursor in a
 * finally block. Kinds 0, 3 and the default call t() on the query right after closing, while kinds
 * 1 and 2 leave that call to finalize(), so the same query can be run by repeated call()
 * invocations.
 */
package ai.moises.data.dao;

import X4.IlG.QVWOacC;

import ai.moises.data.model.entity.SectionEntity;

import android.database.Cursor;

import app.helpers.AppUtils;

import dbquery.CursorQueryHelper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Typed as Callable<Object> because the result differs by kind: a list of SectionEntity for the
 * row-mapping branches, a Long or null for kind 3.
 */
public final class SectionEntityQueryCallable implements Callable<Object> {
    /**
     * Selects the branch in both call() and finalize(); it is final, so one instance always runs
     * the same branch.
     */
    public final int kind;
    public final ChordsDaoImpl dao;
    /**
     * Room query passed in by the creator; call() runs it, and whether t() is invoked on it
     * afterward depends on kind.
     */
    public final androidx.room.w query;

    public SectionEntityQueryCallable(ChordsDaoImpl chordsDaoImpl, androidx.room.w query, int kind) {
        this.kind = kind;
        this.dao = chordsDaoImpl;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Declared once for the whole switch and reassigned on every row before use, so no value
        // carries over from one row to the next.
        boolean isSelected;
        switch (this.kind) {
            case 0: {
                Cursor cursor = CursorQueryHelper.query(this.dao.database, this.query, false);
                try {
                    // Column positions are looked up by name once, before the row loop, so each
                    // row is read by index and the SELECT's column order does not affect this
                    // mapping.
                    int idColumn = AppUtils.columnIndex(cursor, "id");
                    int createdAtColumn = AppUtils.columnIndex(cursor, "createdAt");
                    int updatedAtColumn = AppUtils.columnIndex(cursor, "updatedAt");
                    int labelColumn = AppUtils.columnIndex(cursor, "label");
                    int startColumn = AppUtils.columnIndex(cursor, "start");
                    int endColumn = AppUtils.columnIndex(cursor, "end");
                    int taskIdColumn = AppUtils.columnIndex(cursor, "taskId");
                    int operationIdColumn = AppUtils.columnIndex(cursor, "operationId");
                    int indexColumn = AppUtils.columnIndex(cursor, "index");
                    int isSelectedColumn = AppUtils.columnIndex(cursor, "isSelected");
                    // Sized to the row count up front; an empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop stops when it returns false after the last row.
                    while (cursor.moveToNext()) {
                        // The long and int columns are read without a null check, unlike label,
                        // taskId and operationId, which become null when the column holds SQL
                        // NULL.
                        long id = cursor.getLong(idColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        long start = cursor.getLong(startColumn);
                        long end = cursor.getLong(endColumn);
                        String taskId = cursor.isNull(taskIdColumn) ? null : cursor.getString(taskIdColumn);
                        String operationId = cursor.isNull(operationIdColumn) ? null : cursor.getString(operationIdColumn);
                        int index = cursor.getInt(indexColumn);
                        // The flag is stored as an integer: 0 becomes false and any other value,
                        // such as 1, becomes true.
                        if (cursor.getInt(isSelectedColumn) != 0) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        // Arguments are positional, and several neighbours share a type (start and
                        // end are both long), so swapping them here would still compile.
                        arrayList.add(new SectionEntity(id, createdAt, updatedAt, label, start, end, taskId, operationId, index, isSelected));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when reading a column throws; t()
                    // on the query runs only after the close.
                    cursor.close();
                    this.query.t();
                }
            }
            // Same row mapping as kind 0, but this finally block only closes the cursor and never
            // calls t(), so a later call() can run the same query again.
            case 1: {
                Cursor cursor = CursorQueryHelper.query(this.dao.database, this.query, false);
                try {
                    int idColumn = AppUtils.columnIndex(cursor, "id");
                    int createdAtColumn = AppUtils.columnIndex(cursor, "createdAt");
                    int updatedAtColumn = AppUtils.columnIndex(cursor, "updatedAt");
                    int labelColumn = AppUtils.columnIndex(cursor, "label");
                    int startColumn = AppUtils.columnIndex(cursor, "start");
                    int endColumn = AppUtils.columnIndex(cursor, "end");
                    int taskIdColumn = AppUtils.columnIndex(cursor, "taskId");
                    int operationIdColumn = AppUtils.columnIndex(cursor, "operationId");
                    int indexColumn = AppUtils.columnIndex(cursor, "index");
                    int isSelectedColumn = AppUtils.columnIndex(cursor, "isSelected");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        long start = cursor.getLong(startColumn);
                        long end = cursor.getLong(endColumn);
                        String taskId = cursor.isNull(taskIdColumn) ? null : cursor.getString(taskIdColumn);
                        String operationId = cursor.isNull(operationIdColumn) ? null : cursor.getString(operationIdColumn);
                        int index = cursor.getInt(indexColumn);
                        if (cursor.getInt(isSelectedColumn) != 0) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        arrayList.add(new SectionEntity(id, createdAt, updatedAt, label, start, end, taskId, operationId, index, isSelected));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Maps rows like kind 1, except that the seventh constructor argument comes from the
            // column named by QVWOacC.GbWYqACH instead of taskId.
            case 2: {
                Cursor cursor = CursorQueryHelper.query(this.dao.database, this.query, false);
                try {
                    int idColumn = AppUtils.columnIndex(cursor, "id");
                    int createdAtColumn = AppUtils.columnIndex(cursor, "createdAt");
                    int updatedAtColumn = AppUtils.columnIndex(cursor, "updatedAt");
                    int labelColumn = AppUtils.columnIndex(cursor, "label");
                    int startColumn = AppUtils.columnIndex(cursor, "start");
                    int endColumn = AppUtils.columnIndex(cursor, "end");
                    int referenceColumn = AppUtils.columnIndex(cursor, QVWOacC.GbWYqACH);
                    int operationIdColumn = AppUtils.columnIndex(cursor, "operationId");
                    int indexColumn = AppUtils.columnIndex(cursor, "index");
                    int isSelectedColumn = AppUtils.columnIndex(cursor, "isSelected");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        long start = cursor.getLong(startColumn);
                        long end = cursor.getLong(endColumn);
                        String reference = cursor.isNull(referenceColumn) ? null : cursor.getString(referenceColumn);
                        String operationId = cursor.isNull(operationIdColumn) ? null : cursor.getString(operationIdColumn);
                        int index = cursor.getInt(indexColumn);
                        if (cursor.getInt(isSelectedColumn) != 0) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        arrayList.add(new SectionEntity(id, createdAt, updatedAt, label, start, end, reference, operationId, index, isSelected));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 3: {
                Cursor cursor = CursorQueryHelper.query(this.dao.database, this.query, false);
                try {
                    // moveToFirst returns false on an empty result and isNull(0) detects SQL NULL;
                    // both give null. For a single row holding 42 the branch returns Long 42, and
                    // any rows after the first are ignored.
                    if (!cursor.moveToFirst() || cursor.isNull(0)) {
                        return null;
                    }
                    return Long.valueOf(cursor.getLong(0));
                } finally {
                    cursor.close();
                    // As in kind 0, t() runs after the cursor is closed, including when the branch
                    // returned null.
                    this.query.t();
                }
            }
            // Any kind other than 0 to 3, negatives included, lands here and behaves exactly as
            // kind 0.
            default: {
                Cursor cursor = CursorQueryHelper.query(this.dao.database, this.query, false);
                try {
                    int idColumn = AppUtils.columnIndex(cursor, "id");
                    int createdAtColumn = AppUtils.columnIndex(cursor, "createdAt");
                    int updatedAtColumn = AppUtils.columnIndex(cursor, "updatedAt");
                    int labelColumn = AppUtils.columnIndex(cursor, "label");
                    int startColumn = AppUtils.columnIndex(cursor, "start");
                    int endColumn = AppUtils.columnIndex(cursor, "end");
                    int taskIdColumn = AppUtils.columnIndex(cursor, "taskId");
                    int operationIdColumn = AppUtils.columnIndex(cursor, "operationId");
                    int indexColumn = AppUtils.columnIndex(cursor, "index");
                    int isSelectedColumn = AppUtils.columnIndex(cursor, "isSelected");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        String label = cursor.isNull(labelColumn) ? null : cursor.getString(labelColumn);
                        long start = cursor.getLong(startColumn);
                        long end = cursor.getLong(endColumn);
                        String taskId = cursor.isNull(taskIdColumn) ? null : cursor.getString(taskIdColumn);
                        String operationId = cursor.isNull(operationIdColumn) ? null : cursor.getString(operationIdColumn);
                        int index = cursor.getInt(indexColumn);
                        if (cursor.getInt(isSelectedColumn) != 0) {
                            isSelected = true;
                        } else {
                            isSelected = false;
                        }
                        arrayList.add(new SectionEntity(id, createdAt, updatedAt, label, start, end, taskId, operationId, index, isSelected));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.query.t();
                }
            }
        }
    }

    // Observable queries (kinds 1 and 2) keep the query alive across calls and release it here.
    @Override
    public final void finalize() throws Throwable {
        // Kinds whose call() already invokes t() skip it here and go to Object's finalize, so no
        // instance calls t() from both call() and finalize().
        switch (this.kind) {
            case 1:
                this.query.t();
                return;
            case 2:
                this.query.t();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
