package ai.moises.ui.mixer

import ai.moises.data.repository.taskrepository.TaskRepositoryImpl

private suspend fun MixerViewModel.collectPlayableTaskUpdates() {
    // Reads the task id once; with no playable task, nothing is collected.
    val taskId = playableTask?.taskId ?: return
    // This cast throws ClassCastException for any other repository implementation.
    val repo = taskRepository as TaskRepositoryImpl

    repo.getTaskAsFlow(
        taskId = taskId,
        folder = null,
    ).collect(
        collector = MixerViewModelEmitter(
            mixerViewModel = this,
            role = 8,
        ),
    )
}
