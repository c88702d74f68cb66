package ai.moises.data.dao

import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the activation state of a track, identified by its [TrackType].
 *
 * @param playableTask The parent [PlayableTask] owning the mixer state.
 * @param trackType The [TrackType] of the track to update.
 * @param isActivated The new activation state.
 */
internal suspend fun MixerStateDAO.updateTrackActivatedState(
    playableTask: PlayableTask,
    trackType: TrackType,
    isActivated: Boolean
) {
    // Runs the update on the IO dispatcher so a main-thread caller is not blocked, and suspends
    // until the update has finished before returning.
    withContext(Dispatchers.IO) {
        updateTrackStateByTrackType(playableTask, trackType) {
            // Only isActivated is replaced; copy carries every other field of the track state over
            // unchanged.
            copy(isActivated = isActivated)
        }
    }
}
