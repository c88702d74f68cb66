/*
 * Holds the state of the create-playlist screen: the trimmed title and whether it is valid, the
 * created playlist, and a session state that the screen observes. Callers set task and
 * playlistSource before createPlaylist, which creates the playlist, logs an analytics event,
 * reloads the playlists and tries to add the task. uiState starts as ActiveSession and becomes
 * StoppedSession while work runs. It ends as PausedSession on success or as DataFailed with the
 * thrown exception. Only a failed task add and a failed library count are swallowed.
 */
package ai.moises.ui.playlist.createplaylist

import ai.moises.analytics.AnalyticsManager
import ai.moises.analytics.PlaylistEvent
import ai.moises.analytics.PlaylistEvent.PlaylistSource
import ai.moises.data.ActiveSession
import ai.moises.data.DataFailed
import ai.moises.data.PausedSession
import ai.moises.data.SessionState
import ai.moises.data.StoppedSession
import ai.moises.data.model.Task
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.model.Playlist
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import ai.moises.domain.processor.playlistprocessor.PlaylistProcessor
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.playlistrepository.createPlaylistBody

class CreatePlaylistViewModel(
    val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker,
    private val userRepository: UserMarker,
    private val playlistProcessor: PlaylistProcessor
) : ViewModel() {

    /**
     * Starts in the idle ActiveSession state, so the screen can observe a state before any
     * creation.
     */
    private val mutableUiState: MutableLiveData<SessionState> = MutableLiveData(ActiveSession.instance)
    private val mutableTitleValid: MutableLiveData<Boolean> = MutableLiveData()

    var playlistSource: PlaylistSource? = null
    var playlist: Playlist? = null
        private set
    var task: Task? = null
    var title = ""
        private set
    private var taskAdded = false

    val uiState: LiveData<SessionState> = mutableUiState
    val titleValid: LiveData<Boolean> = mutableTitleValid

    fun updateTitle(title: String) {
        this.title = title.trim()
        // The title must have 1 to 80 characters after trimming: "  Road Trip " becomes "Road
        // Trip" (9) and is valid, while a blank title or one with 81 characters is not. titleValid
        // holds no value until the first call.
        mutableTitleValid.value = this.title.isNotEmpty() && this.title.length <= 80
    }

    fun createPlaylist() {
        viewModelScope.launch {
            // StoppedSession marks the request as in progress until one of the two final states is
            // set below.
            mutableUiState.value = StoppedSession.instance
            val userId = userRepository.getCurrentUserId()
            try {
                val data = (playlistRepository as PlaylistRepositoryImpl).createPlaylistBody(title, null)
                // If no body comes back, playlist stays null: the event and task add are skipped,
                // but the state still ends as PausedSession.
                playlist = data?.let { playlistProcessor.toPlaylist(it, userId) }
                playlist?.id?.let { sendEvent(it) }
                playlistRepository.reloadPlaylists(true, false)
                // A failure here is caught inside addTaskToPlaylist, so the playlist is still
                // reported as created.
                addTaskToPlaylist(playlist?.id, task?.taskId)
                // Count the added task in the playlist's total songs
                playlist?.copy(totalSongs = if (taskAdded) playlist!!.totalSongs + 1 else playlist!!.totalSongs)?.let {
                    playlist = it
                }
                mutableUiState.value = PausedSession.instance
            } catch (e: Exception) {
                mutableUiState.value = DataFailed(e)
            }
        }
    }

    private suspend fun addTaskToPlaylist(playlistId: String?, taskId: String?) {
        // Reset on every call, so a task added by an earlier attempt is not counted again.
        taskAdded = false
        if (taskId != null && playlistId != null) {
            try {
                playlistRepository.addTaskToPlaylist(playlistId, taskId)
                taskAdded = true
            } catch (e: Exception) {
            }
        }
    }

    private suspend fun sendEvent(playlistId: String) {
        // Without a source, no event is logged.
        val source = playlistSource ?: return
        // Counts the task as added whenever one was set, even if the add fails afterwards or runs
        // after this event.
        val mediaAdded = if (task == null) 0 else 1
        var totalMedia = 0
        try {
            // If the count fails, the error goes to Crashlytics and the event reports 0 for the
            // library.
            totalMedia = taskRepository.getTasksCount()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        AnalyticsManager.logEvent(
            PlaylistEvent(
                "playlist_created", playlistId, source
            ).apply {
                this.bundle.putInt("media_added_to_playlist", mediaAdded)
                this.bundle.putInt("total_media_in_library", totalMedia)
            })
    }
}
