/*
 * Records a task id; the row id defaults to 0, so callers may pass taskId alone.
 */
package ai.moises.data.model.entity.tasknote

data class TaskNoteIntroductionEntity(
    val id: Long = 0,
    val taskId: String
)
