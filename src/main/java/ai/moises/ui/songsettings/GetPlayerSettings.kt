/*
 * Fetches the merged player settings for the current user and the id of the first emitted playable
 * task. It yields null when the task, its id or the user id is missing.
 */
package ai.moises.ui.songsettings

import ai.moises.data.model.PlayerSettings
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SongSettingsViewModel.loadPlayerSettings(): PlayerSettings? = (
    playableTaskProvider.currentPlayableTask.firstOrNull()
        ?.taskId
        ?.let { operationId ->
            userRepository.getCurrentUserId()
                ?.let { userId ->
                    playerSettingsRepository.getMergedPlayerSettings(userId, operationId)
                }
        }
    )
