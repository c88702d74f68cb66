/*
 * Records that the note introduction was displayed for a task.
 */
package ai.moises.ui.mixerhost

import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

suspend fun MixerHostViewModel.onInstructionsDisplayed1(taskId: String) {
    // A failing cast or insert is caught and only logged.
    runCatching {
        (taskRepository as TaskRepositoryImpl).insertTaskNoteIntroduction(taskId)
    }.onFailure { throwable -> AnalyticsUtils.logThrowable("getInstance(...)", throwable) }
}
