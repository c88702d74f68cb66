package ai.moises.domain.interactor.getisplaylistavailableinteractor

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.exception.PlaylistNotFoundException
import kotlin.coroutines.cancellation.CancellationException

class GetIsPlaylistAvailableInteractor(
    private val playlistRepository: PlaylistRepositoryContract
) {
    // Only a missing playlist makes it unavailable; any other failure still counts as available.
    suspend operator fun invoke(playlistId: String): Boolean = try {
        // The return value is ignored: only whether this call throws decides the result, so
        // getting past it means available.
        playlistRepository.assetPlaylistExists(playlistId)
        true
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        exception !is PlaylistNotFoundException
    }
}
