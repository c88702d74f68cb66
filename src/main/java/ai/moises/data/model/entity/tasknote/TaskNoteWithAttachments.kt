/*
 * Groups one note with the attachment and video rows listed alongside it.
 */
package ai.moises.data.model.entity.tasknote

data class TaskNoteWithAttachments(
    val note: TaskNoteEntity,
    val attachments: List<TaskAttachmentEntity>,
    val videos: List<TaskNoteVideoEntity>
)
