/*
 * Stores a task's playback speed as given, with no clamping.
 */
package ai.moises.data.dao

import ai.moises.domain.model.PlayableTask

suspend fun MixerStateDAO.updateSpeed(playableTask: PlayableTask, speed: Float) {
    updateMixerState(playableTask) { copy(speed = speed) }
}
