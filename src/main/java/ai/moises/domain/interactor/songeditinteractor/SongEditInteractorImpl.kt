/*
 * Saves edits made to a song's task and exposes title checks on them. currentTask, pendingChanges
 * and changesState are public mutable state. saveUpdates reads the latest changesState value and
 * checks the network. It then launches a coroutine that updates the task, calls cancelTask,
 * updates the playlist copy and refreshes the current user's recent searches, in that order.
 */
package ai.moises.domain.interactor.songeditinteractor

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.Task
import ai.moises.data.model.TaskChanges
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.searchrepository.SearchRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.userrepository.UserMarker
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import calladapter.RepositoryCallAdapter
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SongEditInteractorImpl internal constructor(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val taskRepository: TaskMarker,
    private val playlistRepository: PlaylistRepositoryContract,
    private val searchRepository: SearchRepositoryImpl,
    private val userRepository: UserMarker,
    private val refreshTask: RepositoryCallAdapter
) {

    var currentTask: Task? = null
    /**
     * TaskChangedFilter compares the edited name against this value's name; while it is null, any
     * valid-length title counts as changed.
     */
    var pendingChanges: TaskChanges? = null
    val changesState = MutableStateFlow<TaskChanges?>(null)

    /** Emits whether the edited title has a valid length and differs from the pending changes */
    val changedChangesFlow = SongEditFlow(changesState, this, 0)

    /** Emits whether the edited title has a valid length (1 to 140 characters) */
    val validChangesFlow = SongEditFlow(changesState, this, 1)

    /**
     * Saves the edited changes to the current task and its playlists,
     * then refreshes the recent searched tasks of the current user
     */
    @Throws(ConnectivityError::class)
    fun saveUpdates() {
        // With no edited changes, nothing runs, not even the network check.
        val changes = changesState.value ?: return

        if (!PermissionHelper.isNetworkAvailable()) {
            MessageDispatcher.attachView(2132017656, null)
            // Only this error reaches the caller; everything below runs asynchronously, so
            // saveUpdates returns before any update finishes.
            throw ConnectivityError()
        }

        scope.launch {
            try {
                // A null task or id skips all three updates, but the search refresh below still
                // runs.
                currentTask?.id?.let { taskId ->

                    taskRepository.updateTask(
                        taskId = taskId,
                        task = changes
                    )

                    refreshTask.cancelTask(taskId)

                    playlistRepository.updatePlaylistTask(
                        taskId = taskId,
                        taskChanges = changes
                    )
                }

                // This is launched on scope rather than as a child of the current coroutine, so
                // its exceptions are not caught by the surrounding try.
                scope.launch(dispatcher) {
                    userRepository.getCurrentUser()?.uuid?.let {
                        searchRepository.refreshRecentSearchedTasks(it)
                    }
                }
            } catch (error: ApolloException) {
                MessageDispatcher.attachView(R.string.update_error, null)
            } catch (exc: Exception) {
                AnalyticsUtils.logException("getInstance(...)", exc)
            }
        }
    }
}
