/*
 * Sets one track's volume by track id, replacing only volume in a copy.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateTrackVolumeById(
    playableTask: PlayableTask,
    trackId: String,
    volume: Float,
) {
    updateTrackStateByTrackId(playableTask, trackId) {
        copy(volume = volume)
    }
}
