package ai.moises.data.model.entity.tasknote

/**
 * name may be null; taskNoteId is a Long like TaskNoteEntity.id.
 */
data class TaskAttachmentEntity(
    val id: Long,
    val url: String,
    val name: String?,
    val taskNoteId: Long
)
