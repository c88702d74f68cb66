/*
 * Saves the given player settings as local settings, keyed by the id of the current task.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.model.PlayerSettings
import ai.moises.data.repository.playersettings.PlayerSettingsType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class SavePlayerSettingsAction(
    private val viewModel: MixerHostViewModel,
    private val playerSettings: PlayerSettings
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // first() suspends until the task state emits once, unlike reading the current value
        // directly.
        val task = viewModel.taskRepository.currentTaskState().first()
        val taskId = task?.taskId ?: ""
        viewModel.playerSettingsRepository.savePlayerSettings(
            taskId,
            playerSettings,
            PlayerSettingsType.LOCAL
        )
    }
}
