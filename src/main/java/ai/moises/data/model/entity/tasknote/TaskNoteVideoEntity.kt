package ai.moises.data.model.entity.tasknote

/**
 * duration is an Int with no unit fixed here; orientation is required.
 */
data class TaskNoteVideoEntity(
    val id: Long,
    val taskNoteId: Long,
    val title: String,
    val thumbnail: String,
    val externalUrl: String,
    val videoUrl: String,
    val duration: Int,
    val orientation: OrientationEntity
) {
    companion object {
        /** The same row linked to the note stored under [taskNoteId]. */
        fun copyWithTaskNoteId(entity: TaskNoteVideoEntity, taskNoteId: Long): TaskNoteVideoEntity = entity.copy(taskNoteId = taskNoteId)
    }
}
