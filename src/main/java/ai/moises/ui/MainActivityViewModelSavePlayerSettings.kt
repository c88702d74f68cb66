package ai.moises.ui

import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsType

fun MainActivityViewModel.savePlayerSettings(
    taskId: String,
    playerSettings: PlayerSettings
) {
    // Always saved with type LOCAL, whatever the caller passes.
    playerSettingsRepository.savePlayerSettings(
        taskId = taskId,
        playerSettings = playerSettings,
        type = PlayerSettingsType.LOCAL
    )
}
