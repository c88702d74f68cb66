/*
 * Starts adapting a playable task if the interactor reports it is needed, then begins watching
 * that task.
 */
package ai.moises.ui.mixer

import ai.moises.analytics.AnalyticsUtils
import ai.moises.domain.model.PlayableTask

internal suspend fun MixerViewModel.adaptTaskIfNeeded(task: PlayableTask?) {
    if (task == null) return

    // Any exception thrown here is logged to analytics, not rethrown.
    runCatching {
        val needsAdaptation = startTaskAdaptIfNeededInteractor(task)

        if (needsAdaptation) {
            startWatchTaskInteractor(task.taskId)
        }
    }.exceptionOrNull()?.let { exception ->
        AnalyticsUtils.logThrowable("getInstance(...)", exception)
    }
}
