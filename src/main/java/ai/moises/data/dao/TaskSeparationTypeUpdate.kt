/*
 * Copies a task's mixer state with a new separation type and passes it to updateMixerState.
 */
package ai.moises.data.dao

import ai.moises.data.model.TaskSeparationType
import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateTaskSeparationType(
    playableTask: PlayableTask,
    taskSeparationType: TaskSeparationType
) {
    updateMixerState(playableTask) { copy(taskSeparationType = taskSeparationType) }
}
