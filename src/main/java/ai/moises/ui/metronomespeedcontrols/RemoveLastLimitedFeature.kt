/*
 * Clears the stored last limited feature for the current task, but only when the paywall's
 * limitedFeature equals the given one.
 */
package ai.moises.ui.metronomespeedcontrols

import ai.moises.data.service.local.songsettings.LimitedFeatures

internal suspend fun MetronomeSpeedControlsViewModel.removeLastLimitedFeatureUsed(
    limitedFeature: LimitedFeatures
) {
    // The playlist task id takes priority over the plain task id. With no current task or neither
    // id, nothing is removed.
    getCurrentPlayableTaskInteractor().value?.let { task ->
        val tId =
            task.playlistTaskId
                ?: task.taskId
        tId?.let { id ->
            if (paywallControls.limitedFeature == limitedFeature) {
                songSettingsService.removeLastLimitedFeatureUsed(id)
            }
        }
    }
}
