/*
 * Streams the tasks of the demo playlist, or an empty list when no demo playlist should be shown.
 * The task count, a visibility flag and the provided playlists are combined into one optional demo
 * playlist. Each new value cancels the running load, then either sends an empty list or launches a
 * load that forwards every task list it emits. Closing the flow cancels the current load.
 */
package ai.moises.domain.interactor.getdemoplaylisttasksinteractor

import ai.moises.business.upload.usecase.getlatestplaylistuploadsusecase.LatestPlaylistUploadsFlow
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.domain.interactor.getplaylistfirsttaskspageinteractor.GetPlaylistFirstTasksPageInteractor
import ai.moises.domain.playlistsprovider.JamSessionNotificationPlaylistProvider
import ai.moises.ui.songslist.TaskItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class GetDemoPlaylistTasksInteractorImpl(
    private val taskRepository: TaskMarker,
    private val userRepository: UserMarker,
    dispatcher: CoroutineDispatcher,
    private val playlistsProvider: JamSessionNotificationPlaylistProvider,
    private val getPlaylistFirstTasksPageInteractor: GetPlaylistFirstTasksPageInteractor,
) {
    /**
     * Loads run in this scope, outside the callback flow, so they stop only through loadJob;
     * SupervisorJob keeps one failed load from cancelling the scope.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    operator fun invoke(): Flow<List<TaskItem>> = callbackFlow {
        @Suppress("UNCHECKED_CAST")
        val demoPlaylistVisibility =
            LatestPlaylistUploadsFlow(userRepository.getCurrentUserAsFlow(), 24) as Flow<Boolean>
        var loadJob: Job? = null
        // Without this, a load launched in scope would keep running after the collector goes away.
        invokeOnClose { loadJob?.cancel() }
        // A null count counts as 0, so 50 tasks still qualifies and 51 does not.
        combine(
            taskRepository.tasksCountAsFlow,
            demoPlaylistVisibility,
            playlistsProvider.getPlaylists(),
        ) { tasksCount, isDemoPlaylistVisible, playlists ->
            // The demo playlist is only offered while the user has few tasks
            if ((tasksCount ?: 0) <= 50 && isDemoPlaylistVisible) {
                // A null result here, from no playlist marked demo, also sends an empty list.
                playlists.firstOrNull { it.isDemo }
            } else {
                // No demo playlist: an empty task list is sent.
                null
            }
        }.stateIn(this).collect { playlist ->
            // The load of an earlier playlist stops, so a hidden playlist sends no more tasks.
            loadJob?.cancel()
            if (playlist == null) trySend(emptyList())
            // stateIn drops repeats of an equal playlist, so an unchanged result does not restart
            // its load.
            playlist?.let { demoPlaylist ->
                loadJob = scope.launch {
                    getPlaylistFirstTasksPageInteractor(demoPlaylist.id).collectLatest { tasks ->
                        trySend(tasks)
                    }
                }
            }
        }
    }
}
