/*
 * Mirrors every state the repository emits for a track into trackState, suspending until the flow
 * ends or is cancelled.
 */
package ai.moises.ui.trackpan

import ai.moises.data.model.Track
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun TrackPanViewModel.collectTrackStateFlow(track: Track) {
    // With no flow for this track, it returns without publishing anything.
    val flow = (mixerRepository as MixerRepositoryImpl).getTrackStateFlow(track) ?: return
    flow.collect { state ->
        mutableTrackState.value = state
    }
}
