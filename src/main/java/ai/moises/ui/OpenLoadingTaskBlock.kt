package ai.moises.ui

import tasks.getTask

internal class OpenLoadingTaskBlock(
    private val viewModel: MainActivityViewModel,
    private val taskId: String
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.songSettingsService.loadSongSettings(taskId, true)
        viewModel.launchAudioEffect(taskId)
        viewModel.songSettingsService.applySongSettings(taskId, true)
        // The task is looked up only after its settings are loaded and applied.
        viewModel.loadingTaskState.i(viewModel.taskRepository.getTask(taskId))
    }
}
