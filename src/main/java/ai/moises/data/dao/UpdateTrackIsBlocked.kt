package ai.moises.data.dao

import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the blocked state of a track, identified by its [TrackType].
 *
 * @param playableTask The parent [PlayableTask] owning the mixer state.
 * @param trackType The [TrackType] of the track to update.
 * @param isBlocked The new blocked state
 */
internal suspend fun MixerStateDAO.updateTrackIsBlocked(
    playableTask: PlayableTask,
    trackType: TrackType,
    isBlocked: Boolean
) {
    // Runs on the IO dispatcher and suspends the caller until the blocked flag has been written.
    withContext(Dispatchers.IO) {
        updateTrackStateByTrackType(playableTask, trackType) {
            // Only isBlocked changes; copy keeps the other fields.
            copy(isBlocked = isBlocked)
        }
    }
}
