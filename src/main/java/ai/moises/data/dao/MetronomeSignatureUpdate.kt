/*
 * Copies a task's mixer state with a new metronome signature and hands it to updateMixerState.
 */
package ai.moises.data.dao

import ai.moises.data.model.MetronomeSignature
import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateMetronomeSignature(
    playableTask: PlayableTask,
    metronomeSignature: MetronomeSignature
) {
    updateMixerState(playableTask) { copy(metronomeSignature = metronomeSignature) }
}
