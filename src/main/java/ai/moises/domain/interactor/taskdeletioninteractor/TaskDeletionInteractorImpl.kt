/*
 * Deletes tasks on the server side through the base deletion interactor, which is given the
 * dispatcher. deleteItemsRemote removes the tasks, then their tracks, then refreshes the playlists
 * so that lists stop showing the deleted songs.
 */
package ai.moises.domain.interactor.taskdeletioninteractor

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.taskrepository.TaskMarker
import ai.moises.data.repository.taskrepository.TaskRepositoryImpl
import ai.moises.data.repository.trackrepository.TrackRepositoryImpl
import ai.moises.domain.interactor.deletioninteractor.BaseDeletionInteractor
import ai.moises.ui.playlist.playlistslist.RefreshPlaylistInteractor
import kotlinx.coroutines.CoroutineDispatcher

class TaskDeletionInteractorImpl internal constructor(
    private val taskRepository: TaskMarker,
    private val trackRepository: TrackRepositoryImpl,
    playlistRepository: PlaylistRepositoryContract,
    dispatcher: CoroutineDispatcher,
    private val refreshPlaylistInteractor: RefreshPlaylistInteractor
) : BaseDeletionInteractor(dispatcher) {

    override suspend fun deleteItemsRemote(ids: Set<Any>) {
        // Every id must be a String. Any other type throws ClassCastException before anything is
        // deleted.
        val taskIds = ids.map { it as String }.toTypedArray()
        (taskRepository as TaskRepositoryImpl).deleteTasks(taskIds)
        trackRepository.deleteTasksTracks(taskIds)
        // The refresh runs only after both deletions have returned. A failure in either deletion
        // skips it.
        refreshPlaylistInteractor(false)
    }

}
