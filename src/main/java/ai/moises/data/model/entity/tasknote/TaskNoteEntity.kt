/*
 * Holds one stored task note: its text, creation date, optional author name and avatar, and task
 * id.
 */
package ai.moises.data.model.entity.tasknote

import java.util.Date

data class TaskNoteEntity(
    val id: Long,
    val noteId: String,
    val createdAt: Date,
    val content: String,
    val authorName: String?,
    val authorAvatar: String?,
    val taskId: String
)
