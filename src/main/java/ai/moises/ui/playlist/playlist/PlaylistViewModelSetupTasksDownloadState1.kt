/*
 * Collects tasksDownloadStateFlow into a kind-6 PlaylistEventCollector; a null flow returns at
 * once.
 */
package ai.moises.ui.playlist.playlist

class PlaylistViewModelSetupTasksDownloadState1(
    private val viewModel: PlaylistViewModel
) {
    suspend fun run() {
        viewModel.playlistTaskListInteractor.tasksDownloadStateFlow
            ?.collect(PlaylistEventCollector(viewModel, 6))
    }
}
