/*
 * Sets up mixer tracking once the player reports availability. A config is built from the task's
 * separation type, id and demo flag plus mixerSource, and written to the tracker. Only after that
 * is the initial mixer state recorded. A false isAvailable changes nothing.
 */
package ai.moises.ui.mixerhost

import ai.moises.domain.model.PlayableTask
import ai.moises.tracker.initialmixerstatetracker.InitialMixerStateTrackerImpl
import tracker.MixerTrackerConfig
import tracker.MixerTrackerImpl
import java.util.Date

internal suspend fun MixerHostViewModel.prepareSongDataAction(isAvailable: Boolean, playableTask: PlayableTask): Unit {
    if (isAvailable) {
        val config = MixerTrackerConfig(
            playableTask.separationType,
            playableTask.taskId,
            playableTask.isDemo,
            mixerSource,
        )
        // Store the tracker configuration and mark it as set at the current time
        val trackerImpl = mixerTracker as MixerTrackerImpl
        // The cast above throws ClassCastException if mixerTracker is not MixerTrackerImpl.
        trackerImpl.config = config
        trackerImpl.isConfigured = true
        trackerImpl.configuredAt = Date()
        (initialMixerStateTracker as InitialMixerStateTrackerImpl).trackCurrentState()
    }
}
