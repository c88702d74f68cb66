/*
 * Refreshes the task pages and the playlists, asks for the task count again, and refreshes unread
 * notifications only when the user triggered the refresh.
 */
package ai.moises.ui.songslist

import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun SongsListViewModel.refreshList(fromUser: Boolean) {
    (taskListInteractor.taskPaginationHandler as DefaultPaginationHandler?)?.performRefresh(false)
    refreshPlaylistInteractor(true)

    // The count result is discarded, and any failure is swallowed, so refreshing still goes on.
    runCatching {
        (taskRepository as TaskRepositoryImpl).getTasksCount()
    }
    if (fromUser) {
        // Launched separately, so this function does not wait for the notification refresh.
        viewModelScope.launch(dispatcher) {
            runCatching {
                refreshUnreadNotificationsInteractor()
            }
        }
    }
}
