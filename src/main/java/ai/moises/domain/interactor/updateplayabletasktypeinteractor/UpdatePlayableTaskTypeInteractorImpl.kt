/*
 * Picks the PlayableTaskType for a task from the type of the current playlist. JamSession and
 * Branded playlists give their matching types; any other type, or no current playlist, falls back
 * to Demo or Common by the task's isDemo flag.
 */
package ai.moises.domain.interactor.updateplayabletasktypeinteractor

import ai.moises.data.model.PlaylistEntity.PlaylistTypeEntity
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryContract
import ai.moises.data.repository.playlistrepository.PlaylistRepositoryImpl
import ai.moises.domain.model.PlayableTask
import ai.moises.domain.model.PlayableTaskType

class UpdatePlayableTaskTypeInteractorImpl(
    private val playlistRepository: PlaylistRepositoryContract
) {

    suspend operator fun invoke(task: PlayableTask): PlayableTaskType {
        return when (getCurrentSetlistType()) {
            PlaylistTypeEntity.JamSession -> PlayableTaskType.JamSession
            PlaylistTypeEntity.Branded -> PlayableTaskType.Branded
            else -> {
                if (task.isDemo) {
                    PlayableTaskType.Demo
                } else {
                    PlayableTaskType.Common
                }
            }
        }
    }

    private suspend fun getCurrentSetlistType(): PlaylistTypeEntity? {
        // Casts to the concrete repository to reach the current-playlist lookup; a failed cast or
        // any thrown error yields null, sending invoke to the isDemo fallback.
        return try {
            (playlistRepository as PlaylistRepositoryImpl).let { repository ->
                repository.getCurrentPlaylistId()?.let { playlistId ->
                    repository.getPlaylistById(playlistId)?.type
                }
            }
        } catch (e: Throwable) {
            null
        }
    }
}
