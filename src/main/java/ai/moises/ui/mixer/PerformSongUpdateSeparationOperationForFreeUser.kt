/*
 * Requests reprocessing of the current playable task's outdated separate operations for a
 * non-subscriber, and starts watching the task when the interactor reports success.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.operations.SeparateOperation
import kotlinx.coroutines.flow.first

private suspend fun MixerViewModel.performSongUpdateSeparationOperationForFreeUser() {
    // A null user also returns here; only an explicit false continues.
    if (user?.subscriptionActive != false) return
    val playableTask = playableTaskRepository.playableTaskFlow().first() ?: return
    val outdatedOperations = playableTask.operations.filterIsInstance<SeparateOperation>().filter { it.isOutdated }
    if (triggerTaskReprocessInteractor(playableTask, outdatedOperations)) {
        startWatchTaskInteractor(playableTask.taskId)
    }
}
