package ai.moises.ui.mixerhost

import ai.moises.data.model.StemTrack
import ai.moises.player.mixer.operator.MoisesMixerOperator

internal suspend fun MixerHostViewModel.onTrackActivateStateToggled(trackId: String) {
    val mixerOperator = this.mixerOperator
    val track = (mixerOperator as MoisesMixerOperator).findTrackById(trackId)
    if (track !is StemTrack) return
    // Skip tracks the tracker already holds as interacted, so trackInteracted fires at most once per
    // track.
    if (trackInteractionTracker.interactedTrackIds.contains(track.id)) return
    val state = this.mixerRepository.getTrackState(track)
    // Counts as activated when flagged or its volume is non-zero; with no stored state nothing is
    // reported.
    if (state != null && (state.isActivated || state.volume != 0.0f)) {
        trackInteractionTracker.trackInteracted(track)
    }
}
