/*
 * Takes a one-time snapshot of a track's state into trackState, keeping the previous value when
 * the repository has none.
 */
package ai.moises.ui.trackpan

import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun TrackPanViewModel.setupTrackState(track: Track) {
    val state = (mixerRepository as MixerRepositoryImpl).getTrackState(track)
    if (state != null) {
        mutableTrackState.value = state
    }
}
