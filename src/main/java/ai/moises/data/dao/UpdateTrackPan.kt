package ai.moises.data.dao

import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the pan (left/right volume) of a track.
 *
 * @param playableTask The parent [PlayableTask] owning the mixer state.
 * @param trackType The [TrackType] of the track to update.
 * @param leftVolume The left speaker volume.
 * @param rightVolume The right speaker volume.
 */
internal suspend fun MixerStateDAO.updateTrackPan(
    playableTask: PlayableTask,
    trackType: TrackType,
    leftVolume: Float,
    rightVolume: Float
) {
    withContext(Dispatchers.IO) {
        updateTrackStateByTrackType(playableTask, trackType) {
            // Both channel volumes are set in one copy, so a stored state never pairs a new left
            // value with an old right one.
            copy(
                leftVolume = leftVolume,
                rightVolume = rightVolume
            )
        }
    }
}
