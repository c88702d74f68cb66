/*
 * Records a stem track as interacted only while it is audible, meaning activated with volume above
 * zero.
 */
package ai.moises.ui.trackpan

import ai.moises.data.model.StemTrack
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl

internal suspend fun TrackPanViewModel.onTrackInteracted(trackId: String) {
    // Unknown ids and tracks that are not StemTrack end the check early.
    val track = mixerOperator.findTrackById(trackId) as? StemTrack ?: return
    // Tracks already in the tracker's interacted ids are skipped.
    if (trackInteractionTracker.interactedTrackIds.contains(track.id)) return
    val state = (mixerRepository as MixerRepositoryImpl).getTrackState(track) ?: return
    if (state.isActivated && state.volume > 0.0f) {
        trackInteractionTracker.trackInteracted(track)
    }
}
