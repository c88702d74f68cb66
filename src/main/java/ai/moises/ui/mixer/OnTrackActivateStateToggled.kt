package ai.moises.ui.mixer

import ai.moises.data.model.StemTrack

/**
 * Selects the stem track when its state is activated or its volume is not zero,
 * unless its role is already selected.
 */
internal suspend fun MixerViewModel.onTrackActivateStateToggled(trackId: String) {
    // Unknown or non-stem tracks are ignored.
    val sameMediaTrack = this.mixerOperator.findTrackById(trackId) as? StemTrack ?: return

    // do not toggle an already selected track
    if (sameMediaTrack.trackRole in this.stemSelection.selectedRoles) return

    // A missing track state never selects the track.
    val trackState = mixerRepository.getTrackState(sameMediaTrack)

    // Either condition suffices: a deactivated track at volume 0.5 is still selected.
    if (trackState != null && (trackState.isActivated || trackState.volume != 0f)) {
        stemSelection.select(sameMediaTrack)
    }
}
