/*
 * Stores a task's pitch shift, given in semitones, via copy.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updatePitch(playableTask: PlayableTask, pitch: Int) {
    updateMixerState(playableTask) { copy(pitchSemitones = pitch) }
}
