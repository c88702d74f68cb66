/*
 * Publishes each flag emitted for a track id into trackEvents, suspending while it collects.
 */
package ai.moises.ui.trackpan

import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun TrackPanViewModel.setupDefaultTrackState(trackId: String) {
    // A missing flow for the id leaves trackEvents untouched.
    val flow = (mixerRepository as MixerRepositoryImpl).isTrackChangedFlow(trackId) ?: return
    flow.collect { state ->
        mutableTrackEvents.value = state
    }
}
