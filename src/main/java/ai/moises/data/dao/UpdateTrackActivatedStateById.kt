package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the activation state of a track, identified by its string identifier.
 *
 * @param playableTask The parent [PlayableTask] owning the mixer state.
 * @param trackId The identifier of the track to update.
 * @param isActivated The new activation state.
 */
internal suspend fun MixerStateDAO.updateTrackActivatedStateById(
    playableTask: PlayableTask,
    trackId: String,
    isActivated: Boolean
) {
    // Selects the track by string id rather than by type; the update runs on the IO dispatcher and
    // completes before returning.
    withContext(Dispatchers.IO) {
        updateTrackStateByTrackId(playableTask, trackId) {
            // Only isActivated changes; all other track-state fields are kept by copy.
            copy(isActivated = isActivated)
        }
    }
}
