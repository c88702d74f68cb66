/*
 * Holds one playlist's in-progress edit and turns it into a saved update. setupWithPlaylist loads
 * the playlist, publishes its first edit state, keeps that state as the baseline, and then picks a
 * task paginator. The three validity flows are derived from changesState. saveUpdates combines the
 * latest state with the paginator's loaded tasks into one PlaylistUpdates.
 */
package ai.moises.domain.interactor.playlisteditinteractor

import ai.moises.R
import ai.moises.analytics.AnalyticsUtils
import ai.moises.data.model.PlaylistChanges
import ai.moises.data.model.Task
import ai.moises.data.pagination.DefaultPaginationHandler
import ai.moises.data.pagination.PaginationState
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.domain.interactor.updateplaylistinteractor.UpdatePlaylistInteractor
import ai.moises.extension.indexOfFirstOrNull
import ai.moises.extension.moveListItem
import ai.moises.utils.ConnectivityError
import ai.moises.utils.PermissionHelper
import ai.moises.utils.messagedispatcher.MessageDispatcher
import app.paywall.model.PlaylistUpdates
import app.paywall.model.RemovedPlaylistTask
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PlaylistEditInteractorImpl(
    private val playlistRepository: PlaylistRepositoryContract,
    private val taskRepository: TaskMarker,
    private val updatePlaylistInteractor: UpdatePlaylistInteractor
) {

    /**
     * Latest edit state; it stays null until setupWithPlaylist finds a playlist or publishChanges
     * is called.
     */
    internal val changesState = MutableStateFlow<PlaylistChanges?>(null)
    /**
     * Baseline from setup that hasChanges compares the name and description against.
     */
    internal var currentChanges: PlaylistChanges? = null
    /**
     * Source of the loaded tasks; it is read as a DefaultPaginationHandler.
     */
    internal var paginator: PaginationState? = null

    val validChangesFlow: Flow<Boolean> =
        PlaylistEditFlow(changesState, this, 0)

    val nameValidity: Flow<Boolean> =
        PlaylistEditFlow(changesState, this, 1)

    val descriptionValidity: Flow<Boolean> =
        PlaylistEditFlow(changesState, this, 2)

    fun applyReorders(list: List<Task>): List<Task> {
        val mutable = list.toMutableList()
        // Reorders are taken from the current state and applied in order to the copy; with no
        // state, the list comes back unchanged.
        changesState.value?.reorders?.forEach { reorder ->
            moveListItem(reorder.from, reorder.to, mutable)
        }
        return mutable
    }

    fun hasChanges(changes: PlaylistChanges): Boolean {
        // A null paginator or null items makes both lists null, so only the name or description
        // can report a change. Reorders come from changesState, not from the argument.
        val originalTasks = (paginator as DefaultPaginationHandler?)?.items?.value as List<Task>?
        val currentTasks = originalTasks?.let { applyReorders(it) }
            ?.filterNot { it.taskId in changes.deleteSet }

        return originalTasks != currentTasks
                || changes.playlist.name != currentChanges?.playlist?.name
                || changes.playlist.description != currentChanges?.playlist?.description
    }

    suspend fun setupWithPlaylist(playlistId: String) {
        // An unknown id returns early and leaves the state and paginator as they were.
        val playlist = (playlistRepository as PlaylistRepositoryImpl).getPlaylistById(playlistId) ?: return

        val changes = PlaylistChanges(playlist.copy(), emptySet(), emptyList())
        publishChanges(changes)
        currentChanges = changes

        val repository = playlistRepository
        // The current playlist reuses the repository's paginator and refreshes it only if it is
        // empty; any other playlist gets a new pager that is refreshed at once.
        paginator = if (repository.getCurrentPlaylistId() == playlist.id) {
            repository.localDataSource.getPaginator()?.also { handler ->
                val defaultHandler = handler as DefaultPaginationHandler
                if (defaultHandler.items?.value?.isEmpty() == true) defaultHandler.performRefresh(false)
            }
        } else {
            (taskRepository as TaskRepositoryImpl).tasksPager(playlist.id)
                .also { it.performRefresh(false) }
        }

        // Repository pagination is cleared only when the edited playlist is not the current one.
        if (repository.getCurrentPlaylistId() != playlistId) {
            repository.setPlaylistPagination(null, null)
        }
    }

    fun publishChanges(changes: PlaylistChanges) {
        changesState.value = changes
    }

    fun saveUpdates() {
        val current = changesState.value ?: return
        if (!PermissionHelper.isNetworkAvailable()) {
            MessageDispatcher.attachView(R.string.alert_error_playlist_title_no_connection, null)
            // Thrown outside the try below, so it reaches the caller after the message is shown.
            throw ConnectivityError()
        }

        try {
            // Loaded tasks in edited order; the takeIf fallback yields an equal list either way.
            val tasks = ((paginator as DefaultPaginationHandler?)?.items?.value as List<Task>?)
                ?.let { tasks -> applyReorders(tasks).takeIf { it != tasks } ?: tasks }

            // Each deleted id becomes its index in the reordered list plus its playlistTaskId; ids
            // that are not loaded or lack a playlistTaskId are dropped.
            val removed = current.deleteSet.mapNotNull { id ->
                tasks?.indexOfFirstOrNull { it.taskId == id }
                    ?.let { index -> tasks[index].playlistTaskId?.let { RemovedPlaylistTask(index, it) } }
            }

            updatePlaylistInteractor(
                PlaylistUpdates(
                    current.playlist.id,
                    current.playlist.name,
                    current.playlist.description,
                    current.reorders,
                    removed
                )
            )
        } catch (e: ApolloException) {
            // Apollo failures show an edit error; any other exception is only logged, so the
            // caller sees no failure.
            MessageDispatcher.attachView(R.string.alert_error_playlist_title_edit, null)
        } catch (e: Exception) {
            AnalyticsUtils.logException("getInstance(...)", e)
        }
    }
}
