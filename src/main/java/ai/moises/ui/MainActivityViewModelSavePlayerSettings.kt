/*
 * Saves a task's player settings through the view model's repository, using the task id as the key
 * and marking them as local settings.
 */
package ai.moises.ui

import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsType

fun MainActivityViewModel.savePlayerSettings(
    taskId: String,
    playerSettings: PlayerSettings
) {
    playerSettingsRepository.savePlayerSettings(
        key = taskId,
        playerSettings = playerSettings,
        playerSettingsType = PlayerSettingsType.LOCAL
    )
}
