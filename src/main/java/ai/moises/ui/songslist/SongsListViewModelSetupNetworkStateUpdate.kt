/*
 * Merges five flows into the song-list fields of the UI state: pagination network state, updated
 * user tasks, demo playlist tasks, upload state and song count. It suspends for as long as the
 * flows stay active. It returns at once when there is no pagination handler or its state is null.
 */
package ai.moises.ui.songslist

import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

internal suspend fun SongsListViewModel.setupNetworkStateUpdate() {
    val handler = taskListInteractor.taskPaginationHandler
    val networkStateFlow = (handler as DefaultPaginationHandler?)?.state ?: return
    val taskFlow = handler?.items ?: return

    val updatedTaskFlow = taskListInteractor.getUpdatedTasksInteractor(taskFlow)
    val demoPlaylistFlow = getDemoPlaylistTasksInteractor()
    val uploadsStateFlow = getUploadsState()
    val songsCountFlow = (taskRepository as TaskRepositoryImpl).tasksCountAsFlow

    // combine emits only after each of the five flows has produced a value, then emits again on
    // every later change.
    combine(
        networkStateFlow,
        updatedTaskFlow,
        demoPlaylistFlow,
        uploadsStateFlow,
        songsCountFlow
    ) { networkState, userSongs, demoSongs, uploadSongs, songsCount ->
        SongsListState(
            userSongs = userSongs,
            demoSongs = demoSongs,
            uploadSongs = uploadSongs,
            networkState = networkState,
            songsCount = songsCount ?: 0,
        )
    }.collectLatest { newState ->
        mutableUiState.update {
            // Only the five list fields are replaced, so every other UI state field keeps its
            // value, and a null count is stored as 0.
            it.copy(
                userSongs = newState.userSongs,
                demoSongs = newState.demoSongs,
                uploadSongs = newState.uploadSongs,
                networkState = newState.networkState,
                songsCount = newState.songsCount,
            )
        }
    }
}
