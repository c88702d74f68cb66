/*
 * Refreshes one setlist in two suspending steps: it loads the playlist with that id, then
 * refreshes the setlist's members.
 */
package ai.moises.domain.interactor.refreshsetlistinteractor

import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.setlistmemberrepository.SetlistMemberRepository

class RefreshSetlistInteractor(
    private val playlistRepository: PlaylistRepositoryContract,
    private val setlistMemberRepository: SetlistMemberRepository
) {
    suspend operator fun invoke(setlistId: String) {
        playlistRepository.getPlaylistById(setlistId)
        // This runs only after the playlist load returns, and an exception from either call
        // reaches the caller.
        setlistMemberRepository.refreshSetlistMembers(setlistId)
    }
}
