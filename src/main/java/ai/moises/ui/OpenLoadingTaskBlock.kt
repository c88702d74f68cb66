/*
 * Prepares a task for opening: it turns on its grid state and grid menu animation, disables chords
 * for it, then posts the task fetched by id.
 */
package ai.moises.ui

internal class OpenLoadingTaskBlock(
    private val viewModel: MainActivityViewModel,
    private val taskId: String
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewModel.songSettingsService.setGridState(taskId, true)
        viewModel.disableChordsToTask(taskId)
        viewModel.songSettingsService.setGridMenuAnim(taskId, true)
        viewModel.taskLiveData.postValue(viewModel.taskRepository.getTaskById(taskId, null))
    }
}
