/*
 * Records the playlist as the original and prepares the edit interactor for its id. It then starts
 * a coroutine on dispatcher that feeds the paginator's items through ChordsFlowMapper and posts
 * each task list to mutableChanges. The function returns without waiting for that collection.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.data.pagination.ChordsFlowMapper
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.domain.model.Playlist
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal suspend fun EditPlaylistViewModel.launchPlaylistSetup(playlist: Playlist) {
    this.originalPlaylist = playlist
    playlistEditInteractor.setupWithPlaylist(playlist.id)
    viewModelScope.launch(dispatcher) {
        val pagedFlow =
            (playlistEditInteractor.paginator as DefaultPaginationHandler?)?.items
                ?: return@launch
        val managedFlow = ChordsFlowMapper<List<ai.moises.data.model.Task>>(pagedFlow, playlistEditInteractor, 18)
        managedFlow.collectLatest { tasks ->
            mutableChanges.postValue(tasks)
        }
    }
}
