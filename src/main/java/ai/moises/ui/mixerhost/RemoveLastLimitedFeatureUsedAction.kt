/*
 * Clears the stored last limited feature for the current task, only when the view model's held
 * feature equals this action's feature.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import kotlinx.coroutines.CoroutineScope

internal class RemoveLastLimitedFeatureUsedAction(
    private val viewModel: MixerHostViewModel,
    private val limitedFeature: LimitedFeatures
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val task = viewModel.taskRepository.currentTaskState().value
        // Prefers the playlist task id over the task id; with no task, nothing is cleared.
        val taskId = task?.let { ((it.playlistTaskId) ?: (it.taskId)) }
        if (taskId == null) return

        if (viewModel.lastLimitedFeatureHolder.value == limitedFeature) {
            viewModel.stateServiceHolder.removeLastLimitedFeatureUsed(taskId)
        }
    }
}
