/*
 * Sets the volume of the track matching a track type in a playable task's mixer state, copying
 * only volume.
 */
package ai.moises.data.dao

import ai.moises.data.model.TrackType
import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateTrackVolume(
    playableTask: PlayableTask,
    trackType: TrackType,
    volume: Float,
) {
    updateTrackStateByTrackType(playableTask, trackType) {
        copy(volume = volume)
    }
}
