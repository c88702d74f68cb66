/*
 * Binds task note and task note video entities to insert statements, with the table, columns and
 * conflict rule set by the kind given at construction. As with any EntityInsertionAdapter,
 * createQuery supplies the SQL to compile and bind fills its parameters for each entity. The
 * entity passed to bind must match the kind, or its cast throws ClassCastException.
 */
package ai.moises.data.dao

import ai.moises.data.db.AppDatabase_Impl
import ai.moises.data.model.entity.tasknote.TaskNoteEntity
import ai.moises.data.model.entity.tasknote.TaskNoteVideoEntity
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

/** Kind 0 inserts task notes; any other kind inserts task note videos. */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class TaskNoteInsertionAdapter(
    val holder: TaskNoteRelationLoader,
    database: AppDatabase_Impl,
    val kind: Int
) :
    EntityInsertionAdapter<Any>(database) {
    public override fun createQuery(): String = when(kind) {
        // Passing id 0 through nullif stores NULL, so SQLite assigns a fresh id. Any other id,
        // such as 5, replaces an existing note row 5 here, while the video insert aborts on a
        // conflicting id.
        0 -> "INSERT OR REPLACE INTO `taskNotes` (`id`,`noteId`,`createdAt`,`content`,`authorName`,`authorAvatar`,`taskId`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        else -> "INSERT OR ABORT INTO `taskNoteVideos` (`id`,`taskNoteId`,`title`,`thumbnail`,`externalUrl`,`videoUrl`,`duration`,`orientation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when(kind) {
            0 -> {
                var _tmp = value as TaskNoteEntity
                // Parameter indexes follow the column order of the matching query, so adding or
                // reordering a column means changing both together.
                statement.bindLong(1, _tmp.id.toLong())
                val _tmpNoteId = _tmp.noteId
                // Each nullable text column binds SQL NULL when its field is null and the string
                // otherwise.
                if (_tmpNoteId == null) statement.bindNull(2) else statement.bindString(2, _tmpNoteId)
                // The creation time is stored as the long that its time property returns.
                statement.bindLong(3, _tmp.createdAt.time)
                val _tmpContent = _tmp.content
                if (_tmpContent == null) statement.bindNull(4) else statement.bindString(4, _tmpContent)
                val _tmpAuthorName = _tmp.authorName
                if (_tmpAuthorName == null) statement.bindNull(5) else statement.bindString(5, _tmpAuthorName)
                val _tmpAuthorAvatar = _tmp.authorAvatar
                if (_tmpAuthorAvatar == null) statement.bindNull(6) else statement.bindString(6, _tmpAuthorAvatar)
                val _tmpTaskId = _tmp.taskId
                if (_tmpTaskId == null) statement.bindNull(7) else statement.bindString(7, _tmpTaskId)

            }
            else -> {
                var _tmp = value as TaskNoteVideoEntity
                statement.bindLong(1, _tmp.id.toLong())
                // The parent note id and the duration are stored as integer columns, not text.
                statement.bindLong(2, _tmp.taskNoteId.toLong())
                val _tmpTitle = _tmp.title
                if (_tmpTitle == null) statement.bindNull(3) else statement.bindString(3, _tmpTitle)
                val _tmpThumbnail = _tmp.thumbnail
                if (_tmpThumbnail == null) statement.bindNull(4) else statement.bindString(4, _tmpThumbnail)
                val _tmpExternalUrl = _tmp.externalUrl
                if (_tmpExternalUrl == null) statement.bindNull(5) else statement.bindString(5, _tmpExternalUrl)
                val _tmpVideoUrl = _tmp.videoUrl
                if (_tmpVideoUrl == null) statement.bindNull(6) else statement.bindString(6, _tmpVideoUrl)
                statement.bindLong(7, _tmp.duration.toLong())
                // The orientation is stored by its enum constant name
                val _tmpOrientation: String? = _tmp.orientation.name
                if (_tmpOrientation == null) statement.bindNull(8) else statement.bindString(8, _tmpOrientation)

            }
        }
    }
}
