package ai.moises.ui.mixer

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

/**
 * Follows the page's task as the repository stores it: each update has the tracks of its current
 * operations fetched when they are neither cached nor downloading (a separation the user changed to,
 * once it is done).
 */
internal suspend fun MixerViewModel.collectPlayableTaskUpdates() {
    // Reads the task id once; with no playable task, nothing is collected.
    val taskId = playableTask?.taskId ?: return
    // This cast throws ClassCastException for any other repository implementation.
    val repo = taskRepository as TaskRepositoryImpl

    repo.getTaskAsFlow(
        taskId = taskId,
        userId = null,
    ).collect { task -> task?.let { downloadCurrentOperationTracksInteractor.invoke(it) } }
}
