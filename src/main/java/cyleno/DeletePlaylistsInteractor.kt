/*
 * Performs the remote step of playlist deletion for the base deletion interactor, which receives
 * the dispatcher.
 */
package cyleno

import ai.moises.data.model.PlaylistToDelete
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.interactor.deletioninteractor.BaseDeletionInteractor
import kotlinx.coroutines.CoroutineDispatcher

class DeletePlaylistsInteractor(
    dispatcher: CoroutineDispatcher,
    val playlistRepository: PlaylistRepositoryContract
) :
    BaseDeletionInteractor(dispatcher) {

    /**
     * Each id must be a PlaylistToDelete and the repository a PlaylistRepositoryImpl, or the casts
     * throw. Only each playlist's id reaches the repository, as an array.
     */
    override suspend fun deleteItemsRemote(ids: Set<Any>) {
        (playlistRepository as PlaylistRepositoryImpl).deletePlaylists(
            ids.map { (it as PlaylistToDelete).playlist.id }.toTypedArray()
        )
    }

}
