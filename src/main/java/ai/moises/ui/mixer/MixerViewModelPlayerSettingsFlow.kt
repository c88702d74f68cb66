/*
 * Gives the merged player-settings flow for the current user and the most updated playable task,
 * or null if either id is missing.
 */
package ai.moises.ui.mixer

import kotlinx.coroutines.flow.Flow

internal suspend fun MixerViewModel.playerSettingsFlowOrNull(): Flow<*>? {
    val userId = userRepository.getCurrentUserId() ?: return null
    val taskId = getMostUpdatedPlayableTask()?.taskId ?: return null
    return playerSettingsRepository.getMergePlayerSettingFlow(userId, taskId)
}
