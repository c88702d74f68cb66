/*
 * Collects the repository's reorderFlow into a kind-5 PlaylistEventCollector, suspending while the
 * flow emits.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl

class PlaylistViewModelSetupRemoveTasksStateListener1(
    private val viewModel: PlaylistViewModel
) {
    suspend fun run() {
        (viewModel.playlistRepository as PlaylistRepositoryImpl).reorderFlow
            .collect(PlaylistEventCollector(viewModel, 5))
    }
}
