/*
 * Runs a prepared Room query against the database of an OperationsDao_Impl and turns each result
 * row into an OperationEntity, returning them as a list in cursor order. The cursor is opened,
 * fully read and closed within a single call, and the query object is released at the end whether
 * reading succeeded or not. The kind field picks one of two branches, and both run the same column
 * lookups, per-row conversions and cleanup. If any conversion throws, the whole read ends and no
 * partial list reaches the caller.
 */
package ai.moises.data.dao

import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.OperationOutdatedReason
import ai.moises.data.model.OperationStatus
import ai.moises.data.model.OperationType
import ai.moises.data.model.entity.operation.OperationEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as cursorQuery
import app.helpers.AppUtils
import org.json.JSONObject
import java.util.concurrent.Callable

/** Runs the given query and reads every row into an [OperationEntity]. */
class OperationEntityQuery(
    val owner: OperationsDao_Impl,
    val query: RoomSQLiteQuery,
    val kind: Int,
) : Callable<Any?> {

    /**
     * Returns a MutableList of OperationEntity typed as Any?, so callers cast it back; an empty
     * result set yields an empty list, and neither branch returns null.
     */
    override fun call(): Any? {
        // Kind 0 takes the first branch and every other value takes the second; both read rows the
        // same way.
        when (kind) {
            0 -> {
                val query       = this.query
                val db = owner.database as AppDatabase_Impl
                // Passing false asks Room not to copy the cursor first and null gives no
                // cancellation signal, so rows are read straight from this cursor, which must stay
                // open until the loop ends.
                val _cursor = cursorQuery(db, query, false, null)
                try {
                    // Column positions are looked up by name once, before the loop, so each row is
                    // read by index and the SELECT may list its thirteen columns in any order.
                    val cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id")
                    val cursorIndexOfTaskId = AppUtils.getColumnIndexOrThrow(_cursor, "taskId")
                    val cursorIndexOfCreatedAt = AppUtils.getColumnIndexOrThrow(_cursor, "createdAt")
                    val cursorIndexOfUpdatedAt = AppUtils.getColumnIndexOrThrow(_cursor, "updatedAt")
                    val cursorIndexOfOperationId = AppUtils.getColumnIndexOrThrow(_cursor, "operationId")
                    val cursorIndexOfName = AppUtils.getColumnIndexOrThrow(_cursor, "name")
                    val cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status")
                    val cursorIndexOfOutdated = AppUtils.getColumnIndexOrThrow(_cursor, "outdated")
                    val cursorIndexOfOutdatedReason =
                        AppUtils.getColumnIndexOrThrow(_cursor, "outdatedReason")
                    val cursorIndexOfIsOwner = AppUtils.getColumnIndexOrThrow(_cursor, "isOwner")
                    val cursorIndexOfType = AppUtils.getColumnIndexOrThrow(_cursor, "type")
                    val cursorIndexOfResult = AppUtils.getColumnIndexOrThrow(_cursor, "result")
                    val cursorIndexOfParams = AppUtils.getColumnIndexOrThrow(_cursor, "params")
                    // The initial capacity equals the row count, so the list does not grow while
                    // rows are added; a cursor with zero rows gives an empty list.
                    val _result: MutableList<OperationEntity?> = ArrayList(_cursor.count)
                    // The cursor starts before the first row, so moveToNext both advances and
                    // reports whether a row exists; rows are added in the order the query returns
                    // them.
                    while (_cursor.moveToNext()) {
                        val _item: OperationEntity?
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(cursorIndexOfId)
                        val _tmpTaskId: String?
                        if (_cursor.isNull(cursorIndexOfTaskId)) {
                            _tmpTaskId = null
                        } else {
                            _tmpTaskId = _cursor.getString(cursorIndexOfTaskId)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _cursor.getLong(cursorIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _cursor.getLong(cursorIndexOfUpdatedAt)
                        val _tmpOperationId: String?
                        if (_cursor.isNull(cursorIndexOfOperationId)) {
                            _tmpOperationId = null
                        } else {
                            _tmpOperationId = _cursor.getString(cursorIndexOfOperationId)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(cursorIndexOfName)
                        }
                        val _tmpStatus: OperationStatus
                        val _tmp: String
                        // The status column holds an enum constant name; valueOf matches it
                        // exactly and case-sensitively, so text that names no OperationStatus
                        // constant throws IllegalArgumentException and ends the whole read.
                        _tmp = _cursor.getString(cursorIndexOfStatus)
                        _tmpStatus = OperationStatus.valueOf(_tmp)
                        val _tmpOutdated: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(cursorIndexOfOutdated)
                        // SQLite has no boolean type, so the flag is stored as an integer: 0 maps
                        // to false and any other value, such as 1 or 2, maps to true.
                        _tmpOutdated = _tmp_1 != 0
                        val _tmpOutdatedReason: OperationOutdatedReason?
                        val _tmp_2: String?
                        if (_cursor.isNull(cursorIndexOfOutdatedReason)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(cursorIndexOfOutdatedReason)
                        }
                        // A NULL outdatedReason stays null; a present value must be an exact
                        // OperationOutdatedReason constant name, or valueOf throws.
                        if (_tmp_2 != null) {
                            _tmpOutdatedReason = OperationOutdatedReason.valueOf(_tmp_2)
                        } else {
                            _tmpOutdatedReason = null
                        }
                        val _tmpIsOwner: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(cursorIndexOfIsOwner)
                        // Same integer rule as outdated: 0 gives false and anything else gives
                        // true.
                        _tmpIsOwner = _tmp_3 != 0
                        val _tmpType: OperationType
                        val _tmp_4: String
                        _tmp_4 = _cursor.getString(cursorIndexOfType)
                        // Unlike outdatedReason, type gets no null check, so every row goes
                        // through valueOf here.
                        _tmpType = OperationType.valueOf(_tmp_4)
                        val _tmpResult: JSONObject?
                        val _tmp_5: String?
                        if (_cursor.isNull(cursorIndexOfResult)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(cursorIndexOfResult)
                        }
                        // Stored text is parsed into a new JSONObject; NULL gives null, while text
                        // that is not a valid JSON object makes the constructor throw
                        // JSONException.
                        _tmpResult = _tmp_5?.let { JSONObject(it) }
                        val _tmpParams: JSONObject?
                        val _tmp_6: String?
                        if (_cursor.isNull(cursorIndexOfParams)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(cursorIndexOfParams)
                        }
                        _tmpParams = _tmp_6?.let { JSONObject(it) }
                        // taskId, operationId and name are forced non-null with !!, so a row with
                        // NULL in any of them throws NullPointerException here, even though the
                        // reads above accepted null.
                        _item =
                            OperationEntity(
                                _tmpId,
                                _tmpTaskId!!,
                                _tmpCreatedAt,
                                _tmpUpdatedAt,
                                _tmpOperationId!!,
                                _tmpName!!,
                                _tmpStatus,
                                _tmpOutdated,
                                _tmpOutdatedReason,
                                _tmpIsOwner,
                                _tmpType,
                                _tmpResult,
                                _tmpParams,
                            )
                        _result.add(_item)
                    }
                    // The list is returned from inside try, so finally runs after the list is
                    // complete but before the caller receives it.
                    return _result
                } finally {
                    // Closing the cursor here frees it whether the loop finished or a conversion
                    // threw.
                    _cursor.close()
                    // release hands the RoomSQLiteQuery back to Room's shared pool, so this
                    // instance's query should not be run again after call returns.
                    query.release()
                }
            }
            else -> {
                // Every kind other than 0 lands here and runs the same query against the same
                // database, with the same cleanup.
                val query       = this.query
                val db = owner.database as AppDatabase_Impl
                val _cursor = cursorQuery(db, query, false, null)
                try {
                    // These lookups use the same thirteen column names as the kind 0 branch, so
                    // renaming a column in the query means changing both branches.
                    val cursorIndexOfId = AppUtils.getColumnIndexOrThrow(_cursor, "id")
                    val cursorIndexOfTaskId = AppUtils.getColumnIndexOrThrow(_cursor, "taskId")
                    val cursorIndexOfCreatedAt = AppUtils.getColumnIndexOrThrow(_cursor, "createdAt")
                    val cursorIndexOfUpdatedAt = AppUtils.getColumnIndexOrThrow(_cursor, "updatedAt")
                    val cursorIndexOfOperationId = AppUtils.getColumnIndexOrThrow(_cursor, "operationId")
                    val cursorIndexOfName = AppUtils.getColumnIndexOrThrow(_cursor, "name")
                    val cursorIndexOfStatus = AppUtils.getColumnIndexOrThrow(_cursor, "status")
                    val cursorIndexOfOutdated = AppUtils.getColumnIndexOrThrow(_cursor, "outdated")
                    val cursorIndexOfOutdatedReason =
                        AppUtils.getColumnIndexOrThrow(_cursor, "outdatedReason")
                    val cursorIndexOfIsOwner = AppUtils.getColumnIndexOrThrow(_cursor, "isOwner")
                    val cursorIndexOfType = AppUtils.getColumnIndexOrThrow(_cursor, "type")
                    val cursorIndexOfResult = AppUtils.getColumnIndexOrThrow(_cursor, "result")
                    val cursorIndexOfParams = AppUtils.getColumnIndexOrThrow(_cursor, "params")
                    val _result: MutableList<OperationEntity?> = ArrayList(_cursor.count)
                    // Each pass builds one entity from the current row and no row is skipped, so
                    // when nothing throws, the list size equals the cursor's row count.
                    while (_cursor.moveToNext()) {
                        val _item: OperationEntity?
                        val _tmpId: Long
                        // id, createdAt and updatedAt are read with getLong and, unlike the text
                        // columns, get no NULL check.
                        _tmpId = _cursor.getLong(cursorIndexOfId)
                        val _tmpTaskId: String?
                        if (_cursor.isNull(cursorIndexOfTaskId)) {
                            _tmpTaskId = null
                        } else {
                            _tmpTaskId = _cursor.getString(cursorIndexOfTaskId)
                        }
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _cursor.getLong(cursorIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _cursor.getLong(cursorIndexOfUpdatedAt)
                        val _tmpOperationId: String?
                        if (_cursor.isNull(cursorIndexOfOperationId)) {
                            _tmpOperationId = null
                        } else {
                            _tmpOperationId = _cursor.getString(cursorIndexOfOperationId)
                        }
                        val _tmpName: String?
                        if (_cursor.isNull(cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(cursorIndexOfName)
                        }
                        val _tmpStatus: OperationStatus
                        val _tmp: String
                        _tmp = _cursor.getString(cursorIndexOfStatus)
                        // As in kind 0, the stored status text must match an OperationStatus
                        // constant name exactly, or this line throws.
                        _tmpStatus = OperationStatus.valueOf(_tmp)
                        val _tmpOutdated: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _cursor.getInt(cursorIndexOfOutdated)
                        _tmpOutdated = _tmp_1 != 0
                        val _tmpOutdatedReason: OperationOutdatedReason?
                        val _tmp_2: String?
                        if (_cursor.isNull(cursorIndexOfOutdatedReason)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _cursor.getString(cursorIndexOfOutdatedReason)
                        }
                        // Only a non-null string reaches valueOf, so a missing reason never throws
                        // here.
                        if (_tmp_2 != null) {
                            _tmpOutdatedReason = OperationOutdatedReason.valueOf(_tmp_2)
                        } else {
                            _tmpOutdatedReason = null
                        }
                        val _tmpIsOwner: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _cursor.getInt(cursorIndexOfIsOwner)
                        _tmpIsOwner = _tmp_3 != 0
                        val _tmpType: OperationType
                        val _tmp_4: String
                        _tmp_4 = _cursor.getString(cursorIndexOfType)
                        _tmpType = OperationType.valueOf(_tmp_4)
                        val _tmpResult: JSONObject?
                        val _tmp_5: String?
                        if (_cursor.isNull(cursorIndexOfResult)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _cursor.getString(cursorIndexOfResult)
                        }
                        // A cell holding the text {} gives an empty JSONObject, not null; only a
                        // NULL cell gives null.
                        _tmpResult = _tmp_5?.let { JSONObject(it) }
                        val _tmpParams: JSONObject?
                        val _tmp_6: String?
                        if (_cursor.isNull(cursorIndexOfParams)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _cursor.getString(cursorIndexOfParams)
                        }
                        // params is parsed separately from result, so each row gets its own
                        // JSONObject instances.
                        _tmpParams = _tmp_6?.let { JSONObject(it) }
                        // Constructor arguments follow the column lookup order above, from id
                        // through params.
                        _item =
                            OperationEntity(
                                _tmpId,
                                _tmpTaskId!!,
                                _tmpCreatedAt,
                                _tmpUpdatedAt,
                                _tmpOperationId!!,
                                _tmpName!!,
                                _tmpStatus,
                                _tmpOutdated,
                                _tmpOutdatedReason,
                                _tmpIsOwner,
                                _tmpType,
                                _tmpResult,
                                _tmpParams,
                            )
                        _result.add(_item)
                    }
                    // Every element added is a constructed entity, so the list holds no nulls even
                    // though its element type allows them.
                    return _result
                } finally {
                    // The cursor and query are freed here too, so an exception in this branch
                    // leaves nothing open.
                    _cursor.close()
                    query.release()
                }
            }
        }
    }
}
