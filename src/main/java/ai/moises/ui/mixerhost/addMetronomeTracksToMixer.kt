/*
 * Adds metronome tracks to the mixer engine; returns early without a metronome or track list.
 */
package ai.moises.ui.mixerhost

import ai.moises.player.mixer.operator.MoisesMixerOperator

internal suspend fun MixerHostViewModel.addMetronomeTracksToMixer() {
    val tracks = this.getMetronome()?.tracks ?: return
    ((this.mixerOperator) as MoisesMixerOperator).mixerEngine.addTracks(tracks)
}
