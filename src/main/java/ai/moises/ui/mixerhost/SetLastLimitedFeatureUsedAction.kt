/*
 * Records the given limited feature as the last one used for the current task.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LimitedFeatures
import kotlinx.coroutines.CoroutineScope

internal class SetLastLimitedFeatureUsedAction(
    private val viewModel: MixerHostViewModel,
    private val limitedFeature: LimitedFeatures
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val task = viewModel.taskRepository.currentTaskState().value
        // Playlist task id wins over task id; the state is read without waiting, so no task means
        // nothing is recorded.
        val taskId = task?.let { ((it.playlistTaskId) ?: (it.taskId)) }
        if (taskId != null) {
            viewModel.stateServiceHolder.setLastLimitedFeatureUsed(taskId, limitedFeature)
        }
    }
}
