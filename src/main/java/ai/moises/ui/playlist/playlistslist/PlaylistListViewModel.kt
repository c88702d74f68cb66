package ai.moises.ui.playlist.playlistslist

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.domain.interactor.refreshunreadnotificationinteractor.RefreshUnreadNotificationsInteractor
import ai.moises.domain.interactor.tasklisting.TaskListInteractor
import ai.moises.domain.model.Playlist
import ai.moises.domain.playlistsprovider.NotificationPlaylistsProvider
import ai.moises.domain.playlistusubscriber.PlaylistUnsubscriber
import androidx.core.view.l
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.launch
import cyleno.DeletePlaylistsInteractor

class PlaylistListViewModel(
    val playlistRepository: PlaylistRepositoryContract,
    val cyleNoInteractor: DeletePlaylistsInteractor,
    dispatcher: DispatcherProviderImpl,
    val playlistsProvider: NotificationPlaylistsProvider,
    playlistTaskListInteractor: TaskListInteractor,
    val playlistUnsubscriber: PlaylistUnsubscriber,
    val refreshPlaylistInteractor: l,
    val refreshUnreadNotificationsInteractor: RefreshUnreadNotificationsInteractor
) : ViewModel() {

    private val playlistsMutable: MutableLiveData<List<Playlist>> = MutableLiveData()
    val playlists: LiveData<List<Playlist>> = playlistsMutable
    private val playlistUpdatesMutable: MutableLiveData<Unit> = MutableLiveData()
    val playlistUpdates: LiveData<Unit> = playlistUpdatesMutable

    /**
     * A manual refresh runs at creation, so unread notifications are refreshed before the first
     * load. Later provider emissions then overwrite the list.
     */
    init {
        refreshPlaylists(isManualRefresh = true)
        setupPlaylistUpdate()
        setupDeleteStateListener(dispatcher)
        setupPlaylistUnsubscriptionStateListener()
    }

    private fun setupPlaylistUpdate() {
        viewModelScope.launch {
            playlistsProvider.playlists.collect { playlists -> playlistsMutable.postValue(playlists) }
        }
    }

    private fun setupDeleteStateListener(dispatcher: DispatcherProviderImpl) {
        // Only this coroutine reads or writes the last seen set. Repeated equal sets therefore
        // post no update.
        var deletedPlaylists: Set<Playlist> = emptySet()
        viewModelScope.launch(dispatcher) {
            cyleNoInteractor.deletedPlaylists.collect { playlists ->
                if (playlists != deletedPlaylists) {
                    deletedPlaylists = playlists
                    // postValue is used because this runs on the given dispatcher, which may be
                    // off the main thread.
                    playlistUpdatesMutable.postValue(Unit)
                }
            }
        }
    }

    private fun setupPlaylistUnsubscriptionStateListener() {
        viewModelScope.launch {
            // Every unsubscription reloads the list without refreshing unread notifications.
            playlistUnsubscriber.unsubscribedPlaylists.collect { refreshPlaylists(isManualRefresh = false) }
        }
    }

    fun refreshPlaylists(isManualRefresh: Boolean) {
        viewModelScope.launch {
            if (isManualRefresh) {
                refreshUnreadNotificationsInteractor.invoke()
            }
            // This direct assignment runs on viewModelScope's main dispatcher. Whichever write
            // comes last, this one or the provider stream's, decides the shown list.
            playlistsMutable.value = playlistRepository.getPlaylists()
        }
    }
}
