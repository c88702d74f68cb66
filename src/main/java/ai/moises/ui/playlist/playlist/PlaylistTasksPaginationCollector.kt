/*
 * Copies each pagination state value from the playlist task list interactor into the UI state's
 * networkState field.
 */
package ai.moises.ui.playlist.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class PlaylistTasksPaginationCollector(
    private val viewModel: PlaylistViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // If paginationState or its state is null, the call returns at once without collecting
        // anything.
        viewModel.playlistTaskListInteractor.paginationState
            ?.state
            ?.collectLatest { resultSession ->
                viewModel.uiState.update {
                    it.copy(
                        networkState = resultSession
                    )
                }
            }
    }
}
