package ai.moises.data.model.entity.tasknote

/**
 * name may be null; taskNoteId is a Long like TaskNoteEntity.id.
 */
data class TaskAttachmentEntity(
    val id: Long,
    val url: String,
    val name: String?,
    val taskNoteId: Long
) {
    companion object {
        /** The same row linked to the note stored under [taskNoteId]. */
        fun copyWithTaskNoteId(entity: TaskAttachmentEntity, taskNoteId: Long): TaskAttachmentEntity = entity.copy(taskNoteId = taskNoteId)
    }
}
