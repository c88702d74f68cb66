/*
 * Records a track's volume before sliding, by track id, copying only volumeBeforeSliding into that
 * track's state.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateTrackVolumeBeforeSliding(
    playableTask: PlayableTask,
    trackId: String,
    volumeBeforeSliding: Float,
) {
    updateTrackStateByTrackId(playableTask, trackId) {
        copy(volumeBeforeSliding = volumeBeforeSliding)
    }
}
