/*
 * Collects the paywalls state data store through a LastLimitedFlowCollector keyed by the task,
 * which feeds a LimitedFeaturesCollector bound to lockedSectionState; setLastUsedFeature writes a
 * feature onto a LockedSectionState.
 */
package ai.moises.ui.mixerhost

import ai.moises.data.service.local.songsettings.LastLimitedFlowCollector
import ai.moises.data.service.local.songsettings.LimitedFeatures
import ai.moises.domain.model.PlayableTask
import ai.moises.ui.common.LockedSectionState

@Suppress("TOO_LONG_LINE")
internal suspend fun MixerHostViewModel.setupLastLimitedFeatureUsed(playableTask: PlayableTask) {
    // Prefers the playlist task id and falls back to the plain task id when it is null.
    val taskId = playableTask.playlistTaskId ?: playableTask.taskId
    stateServiceHolder.paywallsStateService
        .dataStore
        .data()
        .collect(
            LastLimitedFlowCollector(
                LimitedFeaturesCollector(lockedSectionState),
                stateServiceHolder.paywallsStateService,
                taskId
            )
        )
}

internal suspend fun setLastUsedFeature(lockedSectionState: LockedSectionState, feature: LimitedFeatures) {
    lockedSectionState.limitedFeature = feature
}
