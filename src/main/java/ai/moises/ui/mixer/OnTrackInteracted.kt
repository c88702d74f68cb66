/*
 * Shows the toggle handler's tooltip for an interacted stem track, returning early if the track is
 * missing, not a StemTrack, locked, or has no stored state.
 */
package ai.moises.ui.mixer

import ai.moises.data.model.StemTrack
import ai.moises.data.repository.mixerrepository.MixerRepositoryImpl
import ai.moises.player.mixer.operator.MoisesMixerOperator

/**
 * Interacts with a track.
 */
internal suspend fun MixerViewModel.onTrackInteracted(trackId: String) {
    val track = (mixerOperator as MoisesMixerOperator).findTrackById(trackId) as? StemTrack ?: return
    if (track.id in toggleHandler.lockedTrackIds) return
    val trackState = (mixerRepository as MixerRepositoryImpl).getTrackState(track) ?: return
    // Zero volume or deactivation suppresses the tooltip.
    if (trackState.isActivated && trackState.volume > .0f) {
        toggleHandler.showTooltip(track)
    }
}
