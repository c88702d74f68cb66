/*
 * Registers insert statements for task note attachments and notes introductions, and fills
 * relation maps with the child rows of task notes. loadAttachments and loadVideos take a
 * LongSparseArray keyed by taskNoteId whose values are lists the caller has already created. Each
 * method binds every key into one IN query and appends each returned row to the list under its
 * key. Maps with more than 999 keys go to Room's recursiveFetchLongSparseArray together with a
 * RelationCollector built with index 0 or 1.
 */
package ai.moises.data.dao

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.entity.tasknote.OrientationEntity
import ai.moises.data.model.entity.tasknote.TaskAttachmentEntity
import ai.moises.data.model.entity.tasknote.TaskNoteVideoEntity
import android.database.Cursor
import androidx.collection.LongSparseArray
import ai.moises.data.model.entity.tasknote.TaskNoteIntroductionEntity
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray

public class TaskNoteRelationLoader(val database: AppDatabase_Impl) : TaskNotesDao {
  val attachmentAdapter = TaskNoteInsertionAdapter(this, database, 0)

  /** Inserts task note attachments (the callables name it attachmentQuery). */
  val attachmentQuery = object : EntityInsertionAdapter<TaskAttachmentEntity>(database) {
    // Fails with an error on a constraint conflict. nullif turns an id of 0 into NULL so SQLite
    // assigns a new rowid: id 0 gets a generated key, while id 7 is stored as 7.
    override fun createQuery() =
        "INSERT OR ABORT INTO `taskAttachments` (`id`,`url`,`name`,`taskNoteId`) VALUES (nullif(?, 0),?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TaskAttachmentEntity) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.url)
      // A null name is bound as SQL NULL, because bindString does not accept null.
      entity.name?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
      statement.bindLong(4, entity.taskNoteId)
    }
  }

  val videoAdapter = TaskNoteInsertionAdapter(this, database, 1)

  /** Inserts a task's notes introduction (the callables name it videoQuery). */
  val videoQuery = object : EntityInsertionAdapter<TaskNoteIntroductionEntity>(database) {
    // A row that conflicts, for example on the same id, is replaced rather than rejected, and
    // nullif again lets an id of 0 get a generated key.
    override fun createQuery() = "INSERT OR REPLACE INTO `taskNotesIntroduction` (`id`,`taskId`) VALUES (nullif(?, 0),?)"

    override fun bind(statement: SupportSQLiteStatement, entity: TaskNoteIntroductionEntity) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.taskId)
    }
  }

  /**
   * Only adds to the lists in the map and never clears them. Rows whose taskNoteId is not a key
   * are skipped, and an empty map runs no query.
   */
  public fun loadAttachments(map: LongSparseArray<ArrayList<TaskAttachmentEntity>>) {
    if (map.isEmpty()) {
      return
    }

    // Large key sets are fetched in chunks
    if (map.size() > 999) {
      // 999 is SQLite's usual limit on bound parameters, so Room splits the keys into chunks: 2500
      // keys become 999, 999 and 502.
      recursiveFetchLongSparseArray(map, true, RelationCollector(this, 0) as (LongSparseArray<ArrayList<TaskAttachmentEntity>>) -> Unit)
      return
    }
    val _stringBuilder = AnalyticsUtils.newBuilder("SELECT `id`,`url`,`name`,`taskNoteId` FROM `taskAttachments` WHERE `taskNoteId` IN (")
    val _inputSize = map.size()
    // Writes one comma-separated placeholder per key, so three keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize)
    // Statement arguments are numbered from 1, while the map's key positions start at 0.
    var _argIndex = 1
    for (i in 0 until map.size()) {
      val _item = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(database, _stmt, false, null)
    _cursor.use {
      val _itemKeyIndex = getColumnIndex(_cursor, "taskNoteId")
      // Without a taskNoteId column, no row can be matched to a key, so nothing is added.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
        val _tmpRelation: ArrayList<TaskAttachmentEntity>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: TaskAttachmentEntity
          val _tmpId: Long
          // Indexes follow the SELECT column order: 0 id, 1 url, 2 name, 3 taskNoteId.
          _tmpId = _cursor.getLong(0)
          val _tmpUrl: String?
          if (_cursor.isNull(1)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _cursor.getString(1)
          }
          val _tmpName: String?
          if (_cursor.isNull(2)) {
            _tmpName = null
          } else {
            _tmpName = _cursor.getString(2)
          }
          val _tmpTaskNoteId: Long
          _tmpTaskNoteId = _cursor.getLong(3)
          // A row with a NULL url throws NullPointerException here, which aborts the load partway
          // through.
          _item_1 = TaskAttachmentEntity(id = _tmpId, url = _tmpUrl!!, name = _tmpName, taskNoteId = _tmpTaskNoteId)
          _tmpRelation.add(_item_1)
        }
      }
    }
  }

  /**
   * Same flow as loadAttachments, but it reads taskNoteVideos rows into TaskNoteVideoEntity lists.
   */
  public fun loadVideos(map: LongSparseArray<ArrayList<TaskNoteVideoEntity>>) {
    if (map.isEmpty()) {
      return
    }

    // Large key sets are fetched in chunks
    if (map.size() > 999) {
      recursiveFetchLongSparseArray(map, true, RelationCollector(this, 1) as (LongSparseArray<ArrayList<TaskNoteVideoEntity>>) -> Unit)
      return
    }
    val _stringBuilder = AnalyticsUtils.newBuilder("SELECT `id`,`taskNoteId`,`title`,`thumbnail`,`externalUrl`,`videoUrl`,`duration`,`orientation` FROM `taskNoteVideos` WHERE `taskNoteId` IN (")
    val _inputSize = map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex = 1
    for (i in 0 until map.size()) {
      val _item = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(database, _stmt, false, null)
    _cursor.use {
      val _itemKeyIndex = getColumnIndex(_cursor, "taskNoteId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
        val _tmpRelation: ArrayList<TaskNoteVideoEntity>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: TaskNoteVideoEntity
          val _tmpId: Long
          // Indexes follow the SELECT order: id, taskNoteId, title, thumbnail, externalUrl,
          // videoUrl, duration, orientation.
          _tmpId = _cursor.getLong(0)
          val _tmpTaskNoteId: Long
          _tmpTaskNoteId = _cursor.getLong(1)
          val _tmpTitle: String?
          if (_cursor.isNull(2)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _cursor.getString(2)
          }
          val _tmpThumbnail: String?
          if (_cursor.isNull(3)) {
            _tmpThumbnail = null
          } else {
            _tmpThumbnail = _cursor.getString(3)
          }
          val _tmpExternalUrl: String?
          if (_cursor.isNull(4)) {
            _tmpExternalUrl = null
          } else {
            _tmpExternalUrl = _cursor.getString(4)
          }
          val _tmpVideoUrl: String?
          if (_cursor.isNull(5)) {
            _tmpVideoUrl = null
          } else {
            _tmpVideoUrl = _cursor.getString(5)
          }
          val _tmpDuration: Int
          _tmpDuration = _cursor.getInt(6)
          val _tmpOrientationValue: String?
          if (_cursor.isNull(7)) {
            _tmpOrientationValue = null
          } else {
            _tmpOrientationValue = _cursor.getString(7)
          }
          val _tmpOrientation: OrientationEntity
          // The stored text must exactly match an OrientationEntity constant name. An unknown name
          // throws IllegalArgumentException, and NULL throws NullPointerException.
          _tmpOrientation = OrientationEntity.valueOf(_tmpOrientationValue!!)
          // A NULL title, thumbnail, externalUrl or videoUrl throws NullPointerException.
          _item_1 =
              TaskNoteVideoEntity(_tmpId,_tmpTaskNoteId,_tmpTitle!!,_tmpThumbnail!!,_tmpExternalUrl!!,_tmpVideoUrl!!,_tmpDuration,_tmpOrientation)
          _tmpRelation.add(_item_1)
        }
      }
    }
  }
}
