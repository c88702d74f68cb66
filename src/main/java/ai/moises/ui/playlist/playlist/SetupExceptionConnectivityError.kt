/*
 * Every error from the task-list interactor sets the connectivity error title and clears loading,
 * whatever the error was.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.R
import kotlinx.coroutines.flow.update

internal suspend fun PlaylistViewModel.setupExceptionConnectivityError() {
    playlistTaskListInteractor.errors.collect {
        uiState.update {
            it.copy(
                errorRes = R.string.common_error_connectivity_title,
                isLoading = false,
            )
        }
    }
}
