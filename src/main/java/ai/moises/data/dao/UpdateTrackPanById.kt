package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the pan of a track identified by a string [trackId].
 *
 * @param playableTask The parent [PlayableTask] owning the mixer state.
 * @param trackId The string identifier of the track.
 * @param leftVolume The left channel volume.
 * @param rightVolume The right channel volume.
 */
internal suspend fun MixerStateDAO.updateTrackPanById(
    playableTask: PlayableTask,
    trackId: String,
    leftVolume: Float,
    rightVolume: Float
) {
    withContext(Dispatchers.IO) {
        updateTrackStateByTrackId(playableTask, trackId) {
            // Left and right are written together in a single copy; every other field is kept
            // unchanged.
            copy(
                leftVolume = leftVolume,
                rightVolume = rightVolume
            )
        }
    }
}
