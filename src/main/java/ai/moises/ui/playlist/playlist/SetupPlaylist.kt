/*
 * Starts the work for a shown playlist by reporting its id to the task-list interactor. For a
 * non-null playlist it then fans out into coroutines that observe the playlist, its song count,
 * members, notifications and task pagination. Those coroutines are launched in viewModelScope
 * itself, not as children of job, so cancelling job does not stop the ones already started.
 */
package ai.moises.ui.playlist.playlist

import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.domain.model.Playlist
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private fun PlaylistViewModel.setupPlaylist(playlist: Playlist?) {
    viewModelScope.launch {
        job =
            launch {
                // Runs before the null check, so a null playlist still reports a null id here and
                // then skips everything below.
                playlistTaskListInteractor.onPlaylistUpdated(playlist?.id)
                playlist?.let { playlist ->
                    viewModelScope.launch(dispatcher) {
                        setupPlaylistObserver(playlist)
                    }
                    viewModelScope.launch(dispatcher) {
                        fetchPlaylistTotalSongs(playlist.id)
                    }
                    viewModelScope.launch {
                        refreshMembers()
                    }
                    // refresh, the isGuest write and the collectorJob assignment run in order
                    // inside job's own coroutine, unlike the launches around them.
                    refresh()
                    isGuest = playlist.isGuest
                    // A null pagination handler leaves collectorJob null through the safe calls.
                    collectorJob = (playlistTaskListInteractor.tasksPagination as DefaultPaginationHandler?)?.items
                        ?.let {
                            playlistTaskListInteractor.tasksStateMapper.getUpdatedTasksStateFlow(
                                it,
                            )
                        }

                    viewModelScope.launch(dispatcher) {
                        // Fetched first, so every mapped playlist record carries the current user
                        // id.
                        val currentUserId = userRepository.getCurrentUserId()

                        val playlistFlow = playlistRepository.getPlaylistAsFlow(playlist.id)
                            .map { record -> toPlaylist(record, currentUserId) }
                        // Seeds the flags from the given playlist's totalSongs because combine
                        // below emits only after all three flows have each emitted once; for
                        // example, 10 tasks and 2 pending uploads then give 12.
                        updatePlaylistFlags(playlist, playlist.totalSongs)
                        val tasksCountFlow = playlistRepository.getPlaylistTasks(playlist.id)
                        val uploadsFlow = getOnUploadFlow(playlist.id)

                        // The shown song count adds pending uploads to the playlist's task count
                        combine(
                            playlistFlow,
                            tasksCountFlow,
                            uploadsFlow
                        ) { record, tasksCount, uploads ->
                            updatePlaylistFlags(record, uploads.size + tasksCount)
                        }.collect()
                    }
                    viewModelScope.launch {
                        setupPlaylistSmallTitleObserver(playlist)
                    }
                    viewModelScope.launch {
                        setupPlaylistUnsubscriptionListener(playlist.id)
                    }
                    viewModelScope.launch {
                        setupSharedPlaylistNotification(playlist)
                    }
                    viewModelScope.launch {
                        checkIfIsAvailable(playlist.id)
                    }
                    viewModelScope.launch(dispatcher) {
                        // The unread count is the size of each emitted id list, so an empty list
                        // emits 0.
                        notificationRepository.getUnreadNotificationsIds(playlist.id)
                            .collect { notifications ->
                                unreadNotificationCount.emit(notifications.size.toLong())
                            }
                    }
                    viewModelScope.launch(dispatcher) {
                        markJamSessionOpenend(playlist)
                    }
                    // Both pagination setups run, the no-argument one on Main and the id one on
                    // dispatcher, with no order between them.
                    viewModelScope.launch {
                            setupPlaylistTasksPagination()
                        }
                    viewModelScope.launch (dispatcher) {
                        setupPlaylistTasksPagination(playlist.id)
                    }
                }
            }
    }
}
