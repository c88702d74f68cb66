/*
 * Keeps the playlist list's state for the screen and reloads it on demand. Construction starts a
 * manual refresh and three coroutines in the view-model scope: an update job, a watcher of the
 * delete interactor's deleted items, and a watcher of playlist unsubscriptions. playlistUpdates
 * fires only when the deleted set changes, while each unsubscription triggers a non-manual reload.
 * These coroutines are cancelled when the view-model scope is cleared.
 */
package ai.moises.ui.playlist.playlistslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.interactor.tasklisting.TaskListInteractor
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import cyleno.DeletePlaylistsInteractor

class PlaylistListViewModel internal constructor(
    val playlistRepository: PlaylistRepositoryContract,
    val cyleNoInteractor: DeletePlaylistsInteractor,
    dispatcher: CoroutineDispatcher,
    internal val playlistsProvider: JamSessionNotificationPlaylistProvider,
    playlistTaskListInteractor: TaskListInteractor,
    val playlistUnsubscriber: PlaylistUnsubscriber,
    val refreshPlaylistInteractor: RefreshPlaylistInteractor,
    val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor
) : ViewModel() {

    internal val playlistsMutable: MutableLiveData<PlaylistsListState> = MutableLiveData()
    val playlists: LiveData<PlaylistsListState> = playlistsMutable
    private val playlistUpdatesMutable: MutableLiveData<Unit> = MutableLiveData()
    val playlistUpdates: LiveData<Unit> = playlistUpdatesMutable

    init {
        refreshPlaylists(isManualRefresh = true)
        setupPlaylistUpdate()
        setupDeleteStateListener(dispatcher)
        setupPlaylistUnsubscriptionStateListener()
    }

    private fun setupPlaylistUpdate() {
        viewModelScope.launch {
            playlistUpdateJob()
        }
    }

    private fun setupDeleteStateListener(dispatcher: CoroutineDispatcher) {
        // Holds the last set seen. Because it starts empty, an initial empty emission posts
        // nothing. A first set holding one playlist differs and posts once, and repeats of the
        // same set are skipped.
        var deletedPlaylists: Set<Any> = emptySet()
        viewModelScope.launch(dispatcher) {
            cyleNoInteractor.deletedItems.collect { playlists ->
                if (playlists != deletedPlaylists) {
                    deletedPlaylists = playlists
                    // postValue is used because this coroutine runs on the injected dispatcher,
                    // which may not be the main thread.
                    playlistUpdatesMutable.postValue(Unit)
                }
            }
        }
    }

    private fun setupPlaylistUnsubscriptionStateListener() {
        viewModelScope.launch {
            playlistUnsubscriber.unsubscribedPlaylists.collect { refreshPlaylists(isManualRefresh = false) }
        }
    }

    fun refreshPlaylists(isManualRefresh: Boolean) {
        viewModelScope.launch {
            // Only a manual refresh reloads unread notifications, and the playlist refresh runs
            // after that call returns.
            if (isManualRefresh) {
                refreshUnreadNotificationsInteractor.invoke()
            }
            // The new list reaches playlists through the provider stream.
            refreshPlaylistInteractor(isManualRefresh)
        }
    }
}
