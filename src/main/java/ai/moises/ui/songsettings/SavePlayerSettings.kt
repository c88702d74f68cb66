/*
 * Saves player settings as LOCAL under the operation id of the first emitted playable task.
 */
package ai.moises.ui.songsettings

import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsType
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun SongSettingsViewModel.storePlayerSettings(playerSettings: PlayerSettings) {
    playableTaskProvider.currentPlayableTask.firstOrNull()
        ?.taskId
        .orEmpty()
        .let { operationId ->
            playerSettingsRepository.savePlayerSettings(operationId, playerSettings, PlayerSettingsType.LOCAL)
        }
}
