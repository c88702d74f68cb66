/*
 * Backs the playlist edit screen. It exposes the interactor's name, description and save validity
 * flows as LiveData, remembers the playlist the screen opened with, and on save reports which
 * fields changed to the edit tracker. Call setupPlaylist before trackPlaylistEdits, because the
 * final tracking step needs the stored original playlist. setupSource sets the tracker's source
 * used in that report.
 */
package ai.moises.ui.playlist.editplaylist

import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.PlaylistEvent.PlaylistEditedEvent.EditedComponent
import ai.moises.data.model.Task
import ai.moises.domain.interactor.playlisteditinteractor.PlaylistEditInteractorImpl
import ai.moises.domain.model.Playlist
import ai.moises.tracker.editplaylisttracker.EditPlaylistTrackerImpl
import ai.moises.utils.ConnectivityError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

class EditPlaylistViewModel(
    val playlistEditInteractor: PlaylistEditInteractorImpl,
    val editPlaylistTracker: EditPlaylistTrackerImpl,
    val dispatcher: CoroutineDispatcher,
): ViewModel() {
    val isTitleValid = playlistEditInteractor.nameValidity.asLiveData()
    val isDescriptionValid = playlistEditInteractor.descriptionValidity.asLiveData()
    val isSaveEnabled = playlistEditInteractor.validChangesFlow.asLiveData()

    /** The playlist's tasks with the pending reorders applied. */
    val mutableChanges = MutableLiveData<List<Task>?>()
    val changes = mutableChanges

    var originalPlaylist: Playlist? = null

    fun setupPlaylist(playlist: Playlist) {
        originalPlaylist = playlist
        // Setup runs on the injected dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch(dispatcher) { launchPlaylistSetup(playlist) }
    }

    fun setupSource(source: PlaylistEvent.PlaylistSource) {
        editPlaylistTracker.source = source
    }

    @Throws(ConnectivityError::class)
    fun trackPlaylistEdits() {
        // Saving comes first; if it throws, the error reaches the caller and no edit is tracked.
        playlistEditInteractor.saveUpdates()
        val changesState = playlistEditInteractor.changesState.value
        if (changesState != null && playlistEditInteractor.hasChanges(changesState)) {
            // Each field that differs between currentChanges and the changes state adds one
            // component; a name-only edit, for example, adds just Title.
            if (playlistEditInteractor.currentChanges?.playlist?.name != playlistEditInteractor.changesState.value?.playlist?.name) {
                editPlaylistTracker.trackedItems.add(EditedComponent.Title)
            }
            if (playlistEditInteractor.currentChanges?.playlist?.description != playlistEditInteractor.changesState.value?.playlist?.description) {
                editPlaylistTracker.trackedItems.add(EditedComponent.Description)
            }
            // Without a stored original playlist, finishTracking is not called.
            originalPlaylist?.let { editPlaylistTracker.finishTracking(it) }
        }
    }
}
