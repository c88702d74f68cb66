/*
 * Saves the given limited feature as the last one used for the current task, keyed by playlist
 * task id or else task id.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.service.local.songsettings.LimitedFeatures

internal suspend fun MetronomeSpeedControlsViewModel.setupLastLimitedFeatureUsed(
    limitedFeature: LimitedFeatures
) {
    getCurrentPlayableTaskInteractor().value?.let { task ->
        val tId =
            task.playlistTaskId
                ?: task.taskId
        // Nothing is stored when there is no current task or neither id is set.
        tId?.let { id ->
            songSettingsService.setLastLimitedFeatureUsed(id, limitedFeature)
        }
    }
}
